/*
 * Carries an error message; isFatal is false unless a caller sets it.
 */
package cz.garrolix.android.screens.detail.base.wrappers

data class DetailError(val message: String, val isFatal: Boolean = false)
