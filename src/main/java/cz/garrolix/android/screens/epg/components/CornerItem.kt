/*
 * Fills the whole top-left corner cell of the EPG grid with the same gradient that is drawn behind
 * each channel cell.
 */
package cz.garrolix.android.screens.epg.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TopLeftCorner() {
    Box(modifier = Modifier.fillMaxSize().background(EpgVerticalGradient))
}
