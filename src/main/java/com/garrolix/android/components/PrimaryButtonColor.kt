/*
 * Holds fixed color pairs for primary-style buttons and derives the background and content colors
 * from two flags: whether the button is transparent and whether it is enabled.
 */
package com.garrolix.android.components

import androidx.compose.ui.graphics.Color

import resources.figma.Colors

sealed class PrimaryButtonColor(
    open val mainColor: Color,
    val transparentInnerColor: Color,
) {

    /**
     * Primary uses the caller's color both as fill and as content color when transparent.
     */
    data class Primary(override val mainColor: Color) : PrimaryButtonColor(mainColor, mainColor)

    data object Secondary : PrimaryButtonColor(Colors.buttons_secondary_Dark, Color.White)

    data object Confirm : PrimaryButtonColor(Colors.success_600_Dark, Colors.success_500_Dark)

    data object Destructive : PrimaryButtonColor(Colors.error_600_Dark, Colors.error_500_Dark)

    fun backgroundColor(isTransparent: Boolean): Color {
        return when {
            isTransparent -> Color.Transparent
            else -> mainColor
        }
    }

    /**
     * Transparent buttons tint content with transparentInnerColor and filled ones with
     * buttons_link_Dark; disabled drops alpha to 0.4, so Confirm, transparent and disabled gives
     * success_500_Dark at 40% opacity.
     */
    fun innerColor(isTransparent: Boolean, isEnabled: Boolean): Color {
        return when {
            isTransparent -> when {
                isEnabled -> transparentInnerColor
                else -> transparentInnerColor.copy(alpha = 0.4f)
            }
            else -> when {
                isEnabled -> Colors.buttons_link_Dark
                else -> Colors.buttons_link_Dark.copy(alpha = 0.4f)
            }
        }
    }
}
