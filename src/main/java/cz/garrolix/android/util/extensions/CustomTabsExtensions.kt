/*
 * Opens a URL in a Custom Tab whose toolbar uses R.color.black_light, and shows a long translated
 * toast if launching throws. A plain function offers the same thing with the context passed as an
 * argument.
 */
package cz.garrolix.android.util.extensions

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation

fun Context.showUrlCustomInTab(url: String, stringProvider: StringProvider) {
    val builder = CustomTabsIntent.Builder()
    val params: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
        .setToolbarColor(ContextCompat.getColor(this, R.color.black_light))
        .build()
    // The default parameters apply to every system colour scheme that has no params of its own.
    builder.setDefaultColorSchemeParams(params)
    val customTabsIntent = builder.build()
    // Throwable is caught, which covers for example ActivityNotFoundException when nothing can
    // handle the intent.
    try {
        customTabsIntent.launchUrl(this, Uri.parse(url))
    } catch (e: Throwable) {
        Toast.makeText(this, stringProvider.translate(Translation.ERROR_OPENING_WEB_BROWSER), Toast.LENGTH_LONG).show()
    }
}

/** [showUrlCustomInTab] with the context passed in. */
@JvmName("showUrlCustomInTabFor")
fun showUrlCustomInTab(context: Context, url: String, stringProvider: StringProvider) =
    context.showUrlCustomInTab(url, stringProvider)
