package cz.garrolix.android.mobile.media.player.exo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import cz.garrolix.android.common.media.ScalableSurfaceView

/**
 * The view a player renders its picture into: a [ScalableSurfaceView] centred in a frame, so the
 * host (the video screen) can move this one view between containers.
 */
class SurfaceRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val surfaceView: ScalableSurfaceView = ScalableSurfaceView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setVideoSize(width: Int, height: Int) {
        surfaceView.setVideoSize(width, height)
    }
}
