package cz.garrolix.android.common.media.subtitles

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Applies the user's subtitle style to the player's subtitle view: colours, edge, size, and the
 * vertical position within the picture's height.
 */
@OptIn(UnstableApi::class)
class SubtitleConfigurationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val subtitleStyleable: SubtitleStyleable
) {

    private var subtitleView: SubtitleView? = null

    fun connectView(subtitleView: SubtitleView) {
        this.subtitleView = subtitleView
        subtitleView.setApplyEmbeddedStyles(false)
        subtitleView.setApplyEmbeddedFontSizes(false)
        subtitleView.setStyle(
            CaptionStyleCompat(
                subtitleStyleable.getTextColor(),
                subtitleStyleable.getBackgroundColor(),
                android.graphics.Color.TRANSPARENT,
                subtitleStyleable.getFontEdgeType(),
                subtitleStyleable.getFontEdgeColor(),
                null
            )
        )
        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx())
        subtitleView.setBottomPaddingFraction(subtitleStyleable.getPosition())
    }

    /**
     * Called when the picture's height changes: the position is kept as a fraction of it, plus the
     * style's fixed offset.
     */
    fun update(heightPx: Int) {
        val view = subtitleView ?: return
        if (heightPx <= 0) return
        val offsetFraction = subtitleStyleable.getOffsetPadding().toFloat() / heightPx
        view.setBottomPaddingFraction((subtitleStyleable.getPosition() + offsetFraction).coerceIn(0f, 1f))
        view.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx())
    }

    fun release() {
        subtitleView = null
    }

    /**
     * The style's size is a dimension resource (the size providers hand out resource ids).
     */
    private fun textSizePx(): Float = try {
        context.resources.getDimension(subtitleStyleable.getTextSize())
    } catch (e: Resources.NotFoundException) {
        subtitleStyleable.getTextSize().toFloat()
    }
}
