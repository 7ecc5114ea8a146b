/*
 * A sealed set of toolbar entries, each carrying a click handler and a visibility flag, so a
 * caller can match on the subtype to draw text, a drawable icon, an image from a URL or a divider.
 */
package cz.garrolix.android.screens.add_device.components

import androidx.annotation.DrawableRes

sealed class ToolbarItem(
    open val onClick: () -> Unit,
    open val isVisible: Boolean
) {
    /**
     * Unlike the icon and image entries, text entries have no default visibility.
     */
    data class ToolbarText(
        override val onClick: () -> Unit,
        val text: String,
        override val isVisible: Boolean
    ) : ToolbarItem(onClick, isVisible)

    data class ToolbarIcon(
        override val onClick: () -> Unit,
        @DrawableRes val icon: Int,
        val contentDescription: String = "",
        override val isVisible: Boolean = true
    ) : ToolbarItem(onClick, isVisible)

    data class ToolbarImage(
        override val onClick: () -> Unit,
        val url: String?,
        val contentDescription: String = "",
        override val isVisible: Boolean = true
    ) : ToolbarItem(onClick, isVisible)

    /**
     * The divider is a single shared instance whose click does nothing and which is always
     * visible.
     */
    data object ToolbarDivider : ToolbarItem({}, true)
}
