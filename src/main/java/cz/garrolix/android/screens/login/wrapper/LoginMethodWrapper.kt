/*
 * Holds the UI state for one login method: its kind, whether it is primary, optional click
 * handlers, a loading flag, one-shot error events for username and password, and display text.
 */
package cz.garrolix.android.screens.login.wrapper

import cz.garrolix.android.common.util.TimestampedEvent

data class LoginMethodWrapper(
    val isPrimary: Boolean,
    val type: LoginInputType,
    val primaryOnClick: (() -> Unit)? = null,
    val secondaryOnClick: (() -> Unit)? = null,
    val isLoading: Boolean? = null,
    val hasUsernameError: TimestampedEvent<String>? = null,
    val hasPasswordError: TimestampedEvent<String>? = null,
    val description: String? = null,
    val timeLeft: String? = null,
    val pairingCode: PairingCode? = null,
    val lastUsername: String? = null,
    val lastPassword: String? = null
) {
    /**
     * Keeps the raw code next to its display form.
     */
    data class PairingCode(val code: String, val formattedCode: String)
}
