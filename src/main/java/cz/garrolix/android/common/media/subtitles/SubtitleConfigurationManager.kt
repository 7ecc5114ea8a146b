package cz.garrolix.android.common.media.subtitles

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Applies the user's subtitle settings ([SubtitleStyleable]) to the player's SubtitleView: colours,
 * edge, text size and position. The player screen connects its view and reports its subtitle
 * container's height; the settings screen calls [update] after each change.
 */
@Singleton
class SubtitleConfigurationManager @Inject constructor(
    @param:ApplicationContext private val appContext: Context,
    private val subtitleStyleable: SubtitleStyleable,
) {
    private var subtitleView: SubtitleView? = null
    private var containerHeightPx: Int? = null

    fun connectView(view: SubtitleView) {
        subtitleView = view
        update()
    }

    /**
     * The subtitle container is now [newHeight] px high. The set text size is meant for a
     * full-screen picture, so in a shorter container (portrait, picture-in-picture) the text
     * shrinks in proportion; it never grows past the set size.
     */
    fun update(newHeight: Int) {
        containerHeightPx = newHeight
        update()
    }

    @OptIn(UnstableApi::class)
    fun update() {
        val view = subtitleView ?: return
        view.setStyle(
            CaptionStyleCompat(
                subtitleStyleable.getTextColor(),
                subtitleStyleable.getBackgroundColor(),
                Color.TRANSPARENT,
                subtitleStyleable.getFontEdgeType(),
                subtitleStyleable.getFontEdgeColor(),
                null
            )
        )
        view.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx())
        view.setBottomPaddingFraction(subtitleStyleable.getPosition())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, subtitleStyleable.getOffsetPadding())
    }

    /**
     * Drops the connected view, so a destroyed player screen is not kept.
     */
    fun release() {
        subtitleView = null
    }

    internal fun textSizePx(): Float {
        val setSizePx = appContext.resources.getDimension(subtitleStyleable.getTextSize())
        val fullHeightPx = appContext.resources.displayMetrics.heightPixels
        val height = containerHeightPx?.takeIf { it > 0 && fullHeightPx > 0 } ?: return setSizePx
        return setSizePx * minOf(1f, height.toFloat() / fullHeightPx)
    }
}
