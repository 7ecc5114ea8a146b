/*
 * Opens settings, optionally with a message id, which defaults to null.
 */
package cz.garrolix.android.mobile.core.event

data class SettingsEvent(val argMessageId: String? = null)
