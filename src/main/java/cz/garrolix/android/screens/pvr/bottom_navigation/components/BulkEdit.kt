/*
 * Draws a fixed-height bar for bulk-editing selected items, with a label at the start and two icon
 * buttons at the end. It does not store the selection; the caller supplies the label text and the
 * prolong and remove callbacks, and this bar passes them to the buttons unchanged.
 */
package cz.garrolix.android.screens.pvr.bottom_navigation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.garrolix.android.R
import cz.garrolix.android.components.compose.composable.ActionButton

import resources.figma.Colors

@Composable
fun BulkEditBottomBar(
    selectedItemsText: String,
    onClickProlongSelected: () -> Unit,
    onClickRemoveSelected: () -> Unit,
) {
    // The height is fixed at 80dp with Top alignment, so the label and the buttons sit at the top
    // of the bar, and the rest of the height stays empty background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(Colors.navBars_bg_Dark),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A long selection label is cut to one line with an ellipsis. It never wraps and so never
        // changes the bar's height.
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            text = selectedItemsText,
            color = Colors.textContent_headlines_Dark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            lineHeight = 24.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // This empty weighted Box takes up the free width between the label and the buttons. That
        // pushes both buttons to the end of the bar.
        Box(modifier = Modifier.weight(1f))
        // Color.Unspecified applies no tint, so each drawable keeps its own colours.
        ActionButton(
            onClick = onClickProlongSelected,
            tint = Color.Unspecified,
            painter = painterResource(id = R.drawable.ic_pvr_prolong)
        )
        ActionButton(
            onClick = onClickRemoveSelected,
            tint = Color.Unspecified,
            painter = painterResource(id = R.drawable.ic_pvr_remove)
        )
    }
}
