/*
 * Adds the capacity summary row to the PVR list, showing free against available recording time as
 * text and as a progress bar. Record rows are bound by the base adapter, and summaries are
 * compared only by their free and available durations.
 */
package cz.garrolix.android.screens.pvr.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.printHoursMinutesOrZero
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.components.view.ShadowOverlayUtils
import cz.garrolix.android.databinding.PvrCapacityBinding
import cz.garrolix.android.entities.pvr.PvrSummary
import javax.inject.Inject

class PvrAdapter @Inject constructor(
        shadowOverlayUtils: ShadowOverlayUtils,
        pinInfo: PinInfo,
        private val stringProvider: StringProvider
): BasePvrAdapter<PvrSummary,PvrCapacityBinding>(shadowOverlayUtils, pinInfo, stringProvider) {
    override val item1LayoutRes = R.layout.pvr_capacity
    override val item1Class = PvrSummary::class.java

    override fun areI1ItemContentsTheSame(oldItem: PvrSummary, newItem: PvrSummary): Boolean {
        return oldItem.freeDuration == newItem.freeDuration && oldItem.availableDuration == newItem.availableDuration
    }

    /**
     * Any two summaries count as the same item, so a new summary replaces the old row in place and
     * is redrawn only when the durations compared above differ.
     */
    override fun areI1ItemsTheSame(oldItem: PvrSummary, newItem: PvrSummary): Boolean {
        return true
    }

    override fun setViewBinding1(inflater: LayoutInflater, container: ViewGroup?): PvrCapacityBinding {
        return PvrCapacityBinding.inflate(inflater, container, false)
    }

    override fun onItem1Bind(item: PvrSummary, position: Int, binding: PvrCapacityBinding) {
        val text: String = stringProvider.translate(Translation.RECORDINGS_AVAILABLE_CAPACITY,
                item.freeDuration.printHoursMinutesOrZero(stringProvider), item.availableDuration.printHoursMinutesOrZero(stringProvider))
        binding.text.text = text
        // The bar uses whole minutes: 90 minutes recorded of 600 available gives max 600 and
        // progress 90. Max is set first so the new progress is not clamped against the previous
        // max.
        val progress: Int = item.recordedDuration.standardMinutes.toInt()
        val max: Int = item.availableDuration.standardMinutes.toInt()
        binding.progress.max = max
        binding.progress.progress = progress
    }

}
