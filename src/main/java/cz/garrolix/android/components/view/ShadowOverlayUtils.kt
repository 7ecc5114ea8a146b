/*
 * Decides what a shadow overlay over an item shows: nothing, a play arrow, a countdown to start, a
 * purchase mark or an unavailable mark. setupShadowOverlay branches on the playable's type and
 * times and ends in one of the mark functions. Each of those makes the container visible, sets its
 * tint and uses showOnlyOne to leave a single indicator shown. setupShadowOverlayCompose applies a
 * similar decision to Content but returns an AvailabilityState instead of changing views, and both
 * paths share getInFutureText for the countdown. scaleBinding resizes icons and text separately.
 */
package cz.garrolix.android.components.view

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cz.garrolix.android.R
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.databinding.ShadowOverlayBinding
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.util.NotificationUtils

import javax.inject.Inject

import kotlin.math.ceil

import org.joda.time.DateTime
import org.joda.time.Minutes

/**
 * Sets up shadow overlay based on given [Playable]. This shows different foreground for [View].
 * Bound view must use this for show this shadow overlay.
 */
class ShadowOverlayUtils @Inject constructor(
    private val stringProvider: StringProvider,
    private val timeInfo: TimeInfo,
    private val playableFactory: PlayableFactory
) {

    /**
     * playArrow is a drawable resource id. When it is null, a playable item gets no overlay at
     * all.
     */
    fun setupShadowOverlay(
        playable: Playable,
        binding: ShadowOverlayBinding,
        playArrow: Int? = null,
        lightForegroundPlayButton: Boolean = false
    ) {
        // The label is set before any branch, so it is filled in even when the overlay ends up
        // hidden.
        binding.availableInLabel.text = stringProvider.translate(Translation.AVAILABLE_IN)
        // A playable that reports canBePlayed skips all type-specific checks. The branches below
        // only run for items that cannot be played now.
        if (playable.canBePlayed) {
            markAsPlayable(binding, playArrow, lightForegroundPlayButton)
            return
        }
        // A VodPlayable that cannot be played is always shown as purchasable. Any type not listed
        // here is shown as unavailable.
        when (playable) {
            is TsPlayable -> setupShadowOverlayTsPlayable(playable, binding, playArrow, lightForegroundPlayButton)
            is PvrPlayable -> setupShadowOverlayPvrPlayable(playable, binding, playArrow, lightForegroundPlayButton)
            is VodPlayable -> markAsPurchasable(binding)
            else -> markAsUnavailable(binding)
        }
    }

    /**
     * Compose-compatible version that returns AvailabilityState instead of modifying views.
     */
    fun setupShadowOverlayCompose(
        content: Content,
        notificationUtils: NotificationUtils? = null
    ): AvailabilityState {
        // Content with no availability data is treated as unavailable.
        val availability = content.availability ?: return AvailabilityState.Unavailable
        val startTime = content.metaStartDateTime

        return when {
            availability.canBePlayed(timeInfo) -> AvailabilityState.Available
            // This case needs a non-null start strictly after now. Otherwise it falls through to
            // the extra-package check even if future playback is allowed.
            availability.canBePlayedInFuture(timeInfo) && startTime != null && startTime.isAfter(timeInfo.now) -> {
                // canBePlanned is true only if some short action is a notify action. isPlanned is
                // false when no NotificationUtils is passed.
                AvailabilityState.AvailableIn(
                    text = getInFutureText(startTime),
                    canBePlanned = content.shortActions?.any { it.isNotify() } == true,
                    isPlanned = notificationUtils?.isNotificationScheduled(content) ?: false
                )
            }
            availability.isExtraPackageRequired -> AvailabilityState.Purchasable
            else -> AvailabilityState.Unavailable
        }
    }

    private fun setupShadowOverlayTsPlayable(
        playable: TsPlayable,
        binding: ShadowOverlayBinding,
        playArrow: Int?,
        lightForegournd: Boolean
    ) {
        val now = timeInfo.now
        val program = playable.program

        // A program that is live now is shown as playable before its availability is looked at,
        // but only if a live playable created for its channel can be played.
        if (program.isLive(now) && playableFactory.createLivePlayable(playable.channel).canBePlayed) {
            markAsPlayable(binding, playArrow, lightForegournd)
            return
        }
        // For TS, PVR_ALLOWED and PVR, a future start shows a countdown. Once the start has
        // passed, only PVR_ALLOWED is shown as purchasable and the other two as unavailable.
        when (program.availability) {
            Program.Availability.TS -> {
                if (program.startTime.isAfter(now)) {
                    markAsFuture(program.startTime, binding)
                } else {
                    markAsUnavailable(binding)
                }
            }
            Program.Availability.PVR_ALLOWED -> {
                if (program.startTime.isAfter(now)) {
                    markAsFuture(program.startTime, binding)
                } else {
                    markAsPurchasable(binding)
                }
            }
            Program.Availability.PVR -> {
                if (program.startTime.isAfter(now)) {
                    markAsFuture(program.startTime, binding)
                } else {
                    markAsUnavailable(binding)
                }
            }
            Program.Availability.ORDER -> markAsPurchasable(binding)
            Program.Availability.NONE -> markAsUnavailable(binding)
        }
    }

    private fun setupShadowOverlayPvrPlayable(
        playable: PvrPlayable,
        binding: ShadowOverlayBinding,
        playArrow: Int?,
        lightForegournd: Boolean
    ) {
        val now = timeInfo.now
        // The decision uses the recording's start time, but the countdown shows the program's
        // start time. If there is no program, the item is shown as unavailable.
        if (playable.recordInfo.startTime.isAfter(now)) {
            playable.program?.run { markAsFuture(startTime, binding) } ?: markAsUnavailable(binding)
        } else if (playable.isPinProtected) {
            markAsPlayable(binding, playArrow, lightForegournd)
        } else {
            markAsUnavailable(binding)
        }
    }

    fun markAsPlayable(
        binding: ShadowOverlayBinding,
        playArrow: Int? = null,
        lightForeground: Boolean = false
    ) {
        // Without an arrow resource the whole container is gone rather than just the icon.
        if (playArrow != null) {
            binding.container.setVisible()
            setContainerForegroundColor(binding, lightForeground)
            binding.playView.setImageResource(playArrow)
            binding.playView.showOnlyOne(binding)
        } else {
            binding.container.setGone()
        }
    }

    private fun markAsFuture(startTime: DateTime, binding: ShadowOverlayBinding) {
        binding.container.setVisible()
        // Only the play state can use the light tint. Every other state forces the dark one.
        setContainerForegroundColor(binding, lightForegroundPlayButton = false)
        binding.countdownContainer.showOnlyOne(binding)
        // The text is computed once against the current time and is not updated here as time
        // passes.
        binding.countdownTime.text = getInFutureText(startTime)
    }

    private fun getInFutureText(startTime: DateTime): String {
        // minutesBetween counts whole minutes, so a start 30 seconds away gives 0.
        val minutes = Minutes.minutesBetween(timeInfo.now, startTime).minutes
        return when {
            // Zero minutes is shown as less than one minute instead of "0 minutes".
            minutes == 0 -> "< " + stringProvider.translate(Translation.MINUTES_PLURAL, 1)
            minutes in 1..59 -> stringProvider.translate(Translation.MINUTES_PLURAL, minutes)
            // Hours and days round up. For example, 90 minutes gives ceil(1.5) = 2 hours, 1440
            // minutes gives 1 day, and 1441 minutes gives 2 days.
            minutes in 60..1439 -> stringProvider.translate(Translation.HOURS_PLURAL, ceil(minutes / 60.toDouble()).toInt())
            else -> stringProvider.translate(Translation.DAYS_PLURAL, ceil(minutes / 1440.toDouble()).toInt())
        }
    }

    private fun markAsPurchasable(binding: ShadowOverlayBinding) {
        binding.container.setVisible()
        setContainerForegroundColor(binding, lightForegroundPlayButton = false)
        binding.purchasableView.showOnlyOne(binding)
    }

    private fun markAsUnavailable(binding: ShadowOverlayBinding) {
        binding.container.setVisible()
        setContainerForegroundColor(binding, lightForegroundPlayButton = false)
        binding.unavailableView.showOnlyOne(binding)
    }

    private fun setContainerForegroundColor(binding: ShadowOverlayBinding, lightForegroundPlayButton: Boolean = false) {
        // The tint is applied as the container's background colour, resolved from the binding's
        // root context.
        binding.container.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                if (lightForegroundPlayButton) {
                    R.color.shadow_overlay_light
                } else {
                    R.color.shadow_overlay_dark
                }
            )
        )
    }

    /**
     * The receiver is made visible and the other three indicators hidden. If the receiver is not
     * one of these four views, all four are hidden.
     */
    private fun View.showOnlyOne(binding: ShadowOverlayBinding) {
        setOf(
            binding.countdownContainer,
            binding.purchasableView,
            binding.unavailableView,
            binding.playView
        ).forEach { it.isVisible = (it == this) }
    }

    /**
     * Scales shadow overlay view elements proportionally to given multiplier.
     */
    fun scaleBinding(binding: ShadowOverlayBinding, iconScale: Float, fontScale: Float) {
        // Sizes are multiplied from their current values, so calling this twice on the same
        // binding compounds the scale. A scale of 1 skips the work.
        if (iconScale != 1f) {
            listOf(
                binding.playView,
                binding.unavailableView,
                binding.purchasableView
            ).forEach { it.scaleView(iconScale) }
        }
        if (fontScale != 1f) {
            listOf(
                binding.availableInLabel,
                binding.countdownTime
            ).forEach { it.scaleText(fontScale) }
        }
    }

    private fun View.scaleView(multiplier: Float) {
        // The width and height are multiplied in place, and the fractions are cut off by toInt.
        // For example, 48 × 1.3 = 62.4 becomes 62.
        val layoutParams = layoutParams as ViewGroup.LayoutParams
        layoutParams.width = (layoutParams.width * multiplier).toInt()
        layoutParams.height = (layoutParams.height * multiplier).toInt()
        // Assigning the params back is what makes the view request a new layout with the changed
        // size.
        setLayoutParams(layoutParams)
    }

    private fun TextView.scaleText(multiplier: Float) {
        // textSize reads pixels, so the new size is set in pixels too.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * multiplier)
    }
}
