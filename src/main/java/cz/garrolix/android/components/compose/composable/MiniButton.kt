/*
 * Renders a compact pill-shaped button with white, medium-weight 14 sp centered text on a dark
 * container, with tight padding for short labels.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.figma.Colors

@Composable
fun MiniButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // RoundedCornerShape(100) is a percentage, so the corners round fully into a pill. The
    // disabled container color equals the enabled one, so a disabled button keeps its dark
    // background.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(100),
        colors = ButtonDefaults.buttonColors(containerColor = Colors.gray_950_Dark, disabledContainerColor = Colors.gray_950_Dark),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 5.dp),
    ){
        // The text color is fixed here, so it stays white even when the button is disabled.
        Text(
            text = text,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center
        )


    }
}
