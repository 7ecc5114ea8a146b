/*
 * Holds a URL as shown to the user and the URL that is actually opened.
 */
package cz.garrolix.android.screens.alert

data class AlertUrlWrapper(
    val visibleUrl: String,
    val openUrl: String,
)
