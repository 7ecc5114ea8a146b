/*
 * Draws one time label for the EPG timeline: a full-size column filled with the EPG content
 * background centres a single gray 14 sp line of text vertically and keeps it at the start edge
 * with 2 dp of inset.
 */
package cz.garrolix.android.screens.epg.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import resources.figma.Colors

@Composable
fun TimelineItem(text: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = epgContentBackColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // maxLines = 1 stops a long label from wrapping, so every slot keeps a single line of
        // text.
        Text(
            modifier = Modifier.padding(start = 2.dp),
            text = text,
            color = Colors.gray_300_Dark,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
