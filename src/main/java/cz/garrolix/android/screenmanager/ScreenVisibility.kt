/*
 * Two states a screen's visibility can take: shown or hidden.
 */
package cz.garrolix.android.screenmanager

enum class ScreenVisibility {
    VISIBLE,
    HIDDEN
}
