/*
 * Renders a skip-ad control whose caption, countdown and clickability follow a Mode chosen from
 * the player's remaining-time updates. onRemainingTimeChanged picks the Mode, changeMode redraws
 * the inflated layout only when that Mode differs from the stored one, and setCountdownText
 * formats the seconds through the injected formatter. The skip callback registered by initSkipMode
 * is wired as the click listener only in AdSkip mode, and every other mode clears the listener.
 */
package cz.garrolix.android.screens.video.drawer.vast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.RemainingTimeFormatter
import cz.garrolix.android.databinding.AdSkipButtonBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(FrameLayout::class)
class AdSkipButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Hilt_AdSkipButton(context, attrs, defStyle) {

    val mode: Mode? get() = _mode

    /**
     * Null until the first update and again after setAsHidden; changeMode compares against it to
     * skip redundant redraws.
     */
    private var _mode: Mode? = null
    private var skipOnClickListener: (() -> Unit)? = null
    private val binding = AdSkipButtonBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var remainingTimeFormatter: RemainingTimeFormatter

    /**
     * Only stored here; the AdSkip click lambda reads this field at click time, so a later call
     * changes the target without a redraw.
     */
    fun initSkipMode(skipOnClickListener: () -> Unit) {
        this.skipOnClickListener = skipOnClickListener
    }

    fun onRemainingTimeChanged(
        timeSeconds: Int,
        isSkippable: Boolean,
        isFreeSeekActive: Boolean,
        hasCurrentEventPreRoll: Boolean
    ) {
        // Free seek takes precedence over skippability; e.g. a skippable ad with 5 seconds gives
        // AdSkipCountdown(5), then 0 gives AdSkip. A negative timeSeconds matches no branch,
        // leaving the current Mode and views unchanged.
        when {
            isFreeSeekActive && timeSeconds >= 0 -> changeMode(Mode.FreeSeekCountdown(timeSeconds, hasCurrentEventPreRoll))
            !isFreeSeekActive && isSkippable && timeSeconds == 0 -> changeMode(Mode.AdSkip)
            !isFreeSeekActive && isSkippable && timeSeconds > 0 -> changeMode(Mode.AdSkipCountdown(timeSeconds))
            !isFreeSeekActive && !isSkippable && timeSeconds >= 0 -> changeMode(Mode.AdPlayingCountdown(timeSeconds))
        }
    }

    fun setAsHidden() {
        // Only forgets the Mode without touching views, so the next update redraws even if it
        // repeats the previous Mode.
        _mode = null
    }

    private fun changeMode(mode: Mode) {
        // Modes are data classes, so an unchanged second count compares equal and nothing is
        // redrawn.
        if (_mode == mode) return
        _mode = mode
        when (mode) {
            is Mode.AdPlayingCountdown -> {
                binding.title.text = stringProvider.tr(Translation.VAST_AD_PLAYING)
                setCountdownText(mode.remainingSeconds)
                setOnClickListener(null)
            }
            is Mode.AdSkipCountdown -> {
                binding.title.text = stringProvider.tr(Translation.VAST_SKIP_AD_IN)
                setCountdownText(mode.remainingSeconds)
                setOnClickListener(null)
            }
            is Mode.AdSkip -> {
                binding.title.text = stringProvider.tr(Translation.VAST_SKIP_AD)
                setOnClickListener {
                    skipOnClickListener?.invoke()
                }
            }
            is Mode.FreeSeekCountdown -> {
                binding.title.text = stringProvider.tr(
                    when (mode.adFollows) {
                        true -> Translation.AD_FOLLOWS
                        false -> Translation.YOU_CAN_SEEK_FREELY
                    }
                )
                setCountdownText(mode.remainingSeconds)
                setOnClickListener(null)
            }
        }

        // Only AdSkip can take focus and clicks; the countdown modes show the countdown instead of
        // the divider and skip icon.
        val isSkipMode = mode is Mode.AdSkip
        isFocusable = isSkipMode
        isClickable = isSkipMode

        // Visibilities
        with(binding) {
            divider.visibility = if (isSkipMode) VISIBLE else GONE
            skipIcon.visibility = if (isSkipMode) VISIBLE else GONE
            countdown.visibility = if (isSkipMode) GONE else VISIBLE
        }
    }

    private fun setCountdownText(remainingSeconds: Int) {
        val remainingSecondsNotNegative = remainingSeconds.coerceAtLeast(0)
        binding.countdown.text =
            remainingTimeFormatter.formatTimeLeft(remainingSecondsNotNegative.toLong())
    }

    sealed class Mode {
        data class AdPlayingCountdown(val remainingSeconds: Int) : Mode()
        data class AdSkipCountdown(val remainingSeconds: Int) : Mode()
        data class FreeSeekCountdown(val remainingSeconds: Int, val adFollows: Boolean) : Mode()
        data object AdSkip : Mode()
    }
}
