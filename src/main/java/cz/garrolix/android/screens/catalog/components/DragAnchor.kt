/*
 * Enumerates two drag anchor states, Hidden and Visible.
 */
package cz.garrolix.android.screens.catalog.components

enum class DragAnchor {
    Hidden,
    Visible,
}
