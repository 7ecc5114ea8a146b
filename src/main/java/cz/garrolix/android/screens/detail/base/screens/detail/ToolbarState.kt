/*
 * The toolbar is either visible with optional text or hidden.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

sealed class ToolbarState {

    data class Visible(val text: String?) : ToolbarState()

    data object Hidden : ToolbarState()
}
