/*
 * Renders the pairing-code login section. It shows a headline, the item's description and
 * time-left text (each empty when null), then the pairing code as a row of character boxes with a
 * copy button. While the item has no pairing code, a progress spinner takes the code's place. The
 * copy button hands the raw code, not the formatted one, to the caller's onClick. The row's scope
 * is passed explicitly to each character so that non-dash boxes can share the row's width by
 * weight.
 */
package cz.garrolix.android.screens.login.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.garrolix.android.R
import cz.garrolix.android.screens.login.wrapper.LoginMethodWrapper
import resources.figma.Colors

/**
 * Emits four siblings without its own container, so how they stack depends on the layout the
 * caller places them in.
 */
@Composable
fun PairingCodeLoginItem(
    item: LoginMethodWrapper,
    text: String,
    contentDescription: String,
    onClick: (String) -> Unit,
) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 32.dp),
        color = Colors.textContent_headlines_Dark,
        fontSize = 20.sp,
        lineHeight = 30.sp,
        fontWeight = FontWeight.Medium,
    )
    Text(
        text = item.description ?: "",
        modifier = Modifier.padding(top = 8.dp),
        color = Colors.textContent_descriptions_Dark,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Normal,
    )
    Text(
        text = item.timeLeft ?: "",
        modifier = Modifier.padding(top = 32.dp),
        color = Colors.textContent_headlines_Dark,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontWeight = FontWeight.Normal,
    )
    PairingCode(
        modifier = Modifier.padding(top = 12.dp),
        contentDescription = contentDescription,
        code = item.pairingCode,
        onClick = onClick,
    )
}

@Composable
private fun PairingCode(
    modifier: Modifier = Modifier,
    contentDescription: String,
    code: LoginMethodWrapper.PairingCode?,
    onClick: (String) -> Unit,
) {
    // A null pairing code shows only the spinner, with no copy button, so nothing can be copied
    // before a code exists.
    if (code != null) {
        // Caps the row at 330dp. Weighted character boxes share whatever width is left after the
        // 4dp gaps, the fixed 8dp dashes, the 6dp spacer and the 20dp button.
        Row(
            modifier = modifier.sizeIn(maxWidth = 330.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Every Char of formattedCode, dashes included, becomes one box, in order.
            code.formattedCode.forEach {
                PairingCodeCharacter(this, it)
            }
            Spacer(modifier = Modifier.width(6.dp))
            IconButton(
                onClick = { onClick(code.code) },
                modifier = Modifier
                    .size(width = 20.dp, height = 40.dp),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_copy),
                    contentDescription = contentDescription,
                    tint = Color.Unspecified
                )
            }
        }
    } else {
        CircularProgressIndicator()
    }
}

@Composable
private fun PairingCodeCharacter(scope: RowScope, char: Char) {
    // Only the exact '-' character counts as a dash; every other character gets a full box.
    val isDash = char.toString() == "-"
    Box(
        Modifier
            .then(
                if (isDash) {
                    // Dashes are rendered as a narrow separator without background
                    Modifier
                        .size(
                            width = 8.dp,
                            height = 40.dp,
                        )
                } else {
                    with(scope) {
                        Modifier
                            .height(40.dp)
                            .weight(0.01f)
                            .background(
                                color = Colors.inputs_placeholderFill_Dark,
                                shape = RoundedCornerShape(8.dp)
                            )
                    }
                }
            )
    ) {
        // Centered in the box; a dash box has no background, so only its glyph shows.
        Text(
            text = char.toString(),
            modifier = Modifier.align(Alignment.Center),
            color = Colors.textContent_headlines_Dark,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
