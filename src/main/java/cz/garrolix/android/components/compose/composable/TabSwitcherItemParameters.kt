/*
 * Describes how a tab label's text is styled, with optional overrides for the selected tab. Each
 * getter returns the selected override only when isSelected is true and that override is non-null,
 * and the base value otherwise. default() sets only a selected colour, so a selected tab in the
 * default style changes colour but keeps 14 sp and W500.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import resources.figma.Colors

data class TabSwitcherItemParameters(
    val textColor: Color,
    val fontSize: TextUnit,
    val fontWeight: FontWeight,
    val textColorSelected: Color? = null,
    val fontSizeSelected: TextUnit? = null,
    val fontWeightSelected: FontWeight? = null,
) {
    companion object {
        fun default(): TabSwitcherItemParameters = TabSwitcherItemParameters(
            textColor = Colors.shades_white_Dark.copy(alpha = 0.7f),
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            textColorSelected = Colors.gray_900_Dark
        )
    }

    fun getTextColor(isSelected: Boolean): Color {
        return when {
            // Example: with default(), getTextColor(true) gives gray_900_Dark, while
            // getTextColor(false) gives white at 70% alpha.
            isSelected.not() || textColorSelected == null -> textColor
            else -> textColorSelected
        }
    }

    fun getFontSize(isSelected: Boolean): TextUnit {
        return when {
            isSelected.not() || fontSizeSelected == null -> fontSize
            else -> fontSizeSelected
        }
    }

    fun getFontWeight(isSelected: Boolean): FontWeight {
        return when {
            isSelected.not() || fontWeightSelected == null -> fontWeight
            else -> fontWeightSelected
        }
    }
}
