/*
 * Shows text in which only the first match of an optional substring reacts to taps. The annotated
 * string is rebuilt only when text or part changes, and taps outside the marked range are ignored.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import cz.garrolix.android.common.util.indexOfOrNull

@Composable
fun PartClickableText(
    modifier: Modifier,
    text: String,
    part: String?,
    style: TextStyle,
    onClick: (String) -> Unit
) {
    val annotatedText = remember(text, part) {
        buildAnnotatedString {
            append(text)
            if (part != null) {
                val startIndex = text.indexOfOrNull(part)
                // The end is the start plus the part length. For example, part "ab" found at 4
                // gives end 6. If either index is null, no annotation is added.
                val endIndex = text.indexOfOrNull(part).run {
                    val plus = part.length
                    this?.plus(plus)
                }
                if (startIndex != null && endIndex != null) {
                    addStringAnnotation(
                        tag = "",
                        annotation = part,
                        start = startIndex,
                        end = endIndex
                    )
                }
            }
        }
    }
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            annotatedText.getStringAnnotations(offset, offset).firstOrNull()?.let {
                // Any annotation at the tap offset means the tap hit the part, so the callback
                // receives the part string.
                onClick(part ?: "")
            }
        }
    )
}
