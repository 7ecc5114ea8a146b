/*
 * Opens a URL with a generic view intent from a fragment or an activity. When no app can handle
 * it, the caller's error callback runs instead of an exception escaping.
 */
package cz.garrolix.android.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import javax.inject.Inject

/**
 * Opens a web page in the browser; [onError] runs when no app can show it.
 */
class WebPageOpenHelper @Inject constructor() {

    fun openWebPage(url: String, fragment: Fragment, onError: () -> Unit) {
        try {
            fragment.startActivity(browserIntent(url))
        } catch (e: ActivityNotFoundException) {
            onError()
        }
    }

    fun openWebPage(url: String, activity: Activity, onError: () -> Unit) {
        try {
            activity.startActivity(browserIntent(url))
        } catch (e: ActivityNotFoundException) {
            onError()
        }
    }

    /**
     * Neither the scheme nor the format of the URL is checked here, so any URL that no app can
     * view reaches onError only through the start call.
     */
    private fun browserIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
