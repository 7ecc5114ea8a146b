/*
 * Opens a web page from either a fragment or an activity by handing the URL to WebPageOpenHelper
 * together with a lambda that shows a long, translated error toast whenever the helper calls it.
 * Both public overloads share the one private error path, so the message and the toast length are
 * changed in one place.
 */
package cz.garrolix.android.util

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.Fragment
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.WebPageOpenHelper
import cz.garrolix.android.utils.ToastFactory
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared wherever it is injected, and it holds nothing but the three injected
 * collaborators.
 */
@Singleton
class WebPageOpenUiHelper @Inject constructor(
    private val webPageOpenHelper: WebPageOpenHelper,
    private val toastFactory: ToastFactory,
    private val stringProvider: StringProvider
) {

    fun openWebPage(url: String, fragment: Fragment) {
        webPageOpenHelper.openWebPage(url, fragment) {
            handleError()
        }
    }

    fun openWebPage(url: String, activity: Activity) {
        webPageOpenHelper.openWebPage(url, activity) {
            handleError()
        }
    }

    /**
     * The message is translated only when an error is reported, not when the object is built.
     */
    private fun handleError() {
        toastFactory.make(stringProvider.translate(Translation.ERROR_OPENING_WEB_BROWSER), Toast.LENGTH_LONG)
            .show()
    }

}
