/*
 * Renders the season header rows of a PVR series list. It passes the shared dependencies to
 * BasePvrAdapter and supplies the layout, the item class, the binding inflation and the bind step
 * for Season.Broadcast rows. Each title is chosen from the season number, then the season name,
 * then a generic episodes label.
 */
package cz.garrolix.android.screens.pvr.drawer.series

import android.view.LayoutInflater
import android.view.ViewGroup

import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.components.view.ShadowOverlayUtils
import cz.garrolix.android.databinding.PvrSeasonTitleBinding
import cz.garrolix.android.entities.series.Season
import cz.garrolix.android.screens.pvr.drawer.BasePvrAdapter

import javax.inject.Inject

class PvrSeriesAdapter @Inject constructor(
    shadowOverlayUtils: ShadowOverlayUtils,
    pinInfo: PinInfo,
    private val stringProvider: StringProvider
) : BasePvrAdapter<Season.Broadcast, PvrSeasonTitleBinding>(shadowOverlayUtils, pinInfo, stringProvider) {

    override val item1LayoutRes: Int = R.layout.pvr_season_title
    override val item1Class: Class<Season.Broadcast> = Season.Broadcast::class.java

    /**
     * The title falls back in three steps. A season with number 3 gets translate(SEASONS_D, 3). A
     * season with a null number but a non-null name shows that name. A season with neither shows
     * the EPISODES translation.
     */
    override fun onItem1Bind(item: Season.Broadcast, position: Int, binding: PvrSeasonTitleBinding) {
        val title = item.number?.let { stringProvider.translate(Translation.SEASONS_D, it) }
            ?: item.name
            ?: stringProvider.translate(Translation.EPISODES)
        binding.title.text = title
    }

    /**
     * attachToParent is false, so the container only supplies layout parameters and the inflated
     * view is not added to it here.
     */
    override fun setViewBinding1(inflater: LayoutInflater, container: ViewGroup?): PvrSeasonTitleBinding =
        PvrSeasonTitleBinding.inflate(inflater, container, false)
}
