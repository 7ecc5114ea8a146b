/*
 * Asks to show a mobile-data dialog, with an OK callback and an optional pre-display hook.
 */
package cz.garrolix.android.mobile.core.event

class ShowMobileDataDialogEvent(
    val onBeforeDialogDisplayedListener: (() -> Unit)? = null,
    val okButtonOnClickListener: () -> Unit
)
