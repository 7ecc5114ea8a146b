package cz.garrolix.android.common.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.Fragment
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The last screen captured by FragmentScreenshotUtil, drawn (blurred) behind a dialog; the dialog
 * clears it when it closes.
 */
var SCREENSHOT: Bitmap? = null

class FragmentScreenshotUtil @Inject constructor() {

    /**
     * Captures the fragment's view into [SCREENSHOT] (nothing when it has no laid-out view).
     */
    fun takeAndSaveScreenshot(fragment: Fragment) {
        val view = fragment.view ?: return
        if (view.width <= 0 || view.height <= 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        SCREENSHOT = bitmap
    }
}

/**
 * Lets go of the kept screenshot when the app leaves the foreground.
 */
@Singleton
class BlurUtil @Inject constructor() {

    fun release() {
        SCREENSHOT = null
    }
}
