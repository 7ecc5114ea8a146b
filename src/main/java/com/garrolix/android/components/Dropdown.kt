/*
 * Renders a pill-shaped secondary button showing a text label followed by a downward chevron, and
 * passes taps straight to the caller's onClick. Colors come from the shared Colors palette, and
 * the caller's modifier goes on the Button itself, so size and placement are set from outside.
 */
package com.garrolix.android.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.garrolix.android.R
import resources.figma.Colors

@Composable
fun Dropdown(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // RoundedCornerShape with an Int takes a percentage of the shorter side, so 100 fully rounds
    // both ends.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(
            containerColor = Colors.buttons_secondary_Dark,
            disabledContainerColor = Colors.buttons_secondary_Dark,
        ),
        contentPadding = PaddingValues(
            start = 10.dp,
            top = 6.dp,
            end = 8.dp,
            bottom = 6.dp,
        ),
    ) {
        Text(
            color = Colors.buttons_link_Dark,
            text = text,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
        // Placed after the Text in the button's row, so the chevron trails the label.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = "Show",
            modifier = Modifier.padding(start = 4.dp),
            tint = Colors.inputs_placeholderIcon_Dark,
        )
    }
}
