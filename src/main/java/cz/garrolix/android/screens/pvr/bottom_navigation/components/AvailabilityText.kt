/*
 * Splits an availability label at its first run of digits and renders it as one styled
 * AnnotatedString: the prefix is muted, and the digits and everything after them are emphasised.
 * The string is built once per distinct text, then laid out as a single ellipsised line that takes
 * the row's remaining width.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import resources.figma.Colors

@Composable
fun RowScope.AvailableText(text: String) {
    // Keyed on text, so the styled string is rebuilt only when the label changes and not on every
    // recomposition.
    val annotatedString = remember(text) {
        buildAnnotatedString {
            // Text before the first number is muted, the number and the rest are emphasised
            val result = "\\d+".toRegex().find(text)
            // With no digit in text the whole string is shown muted. E.g. "Available 3
            // days": "Available " muted, "3 days" bold.
            if (result != null) {
                // The regex matches a whole run of digits, so its start is the split point. For
                // "Expires in 12 h" it is 11: "Expires in " is muted and "12 h" is bold. A leading
                // digit gives an empty prefix.
                val startIndex = result.range.first
                val firstPart = text.substring(0, startIndex)
                val secondPart = text.substring(startIndex)
                withStyle(
                    style = SpanStyle(
                        color = Colors.textContent_descriptions_Dark,
                        fontWeight = FontWeight.W400
                    )
                ) {
                    append(firstPart)
                }
                withStyle(
                    style = SpanStyle(
                        color = Colors.textContent_headlines_Dark,
                        fontWeight = FontWeight.W600
                    )
                ) {
                    append(secondPart)
                }
            } else {
                withStyle(
                    style = SpanStyle(
                        color = Colors.textContent_descriptions_Dark,
                        fontWeight = FontWeight.W400
                    )
                ) {
                    append(text)
                }
            }
        }
    }

    // Modifier.weight is available only because of the RowScope receiver, so this composable can
    // be called only inside a Row.
    Text(
        text = annotatedString,
        modifier = Modifier.weight(1f),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        fontSize = 14.sp,
        lineHeight = 20.sp,
    )
}
