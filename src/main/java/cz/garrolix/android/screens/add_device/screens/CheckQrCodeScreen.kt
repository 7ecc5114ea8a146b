/*
 * Builds a QR-scanning screen with a live camera preview filling the whole area and a column of
 * text and controls layered over it. Scan results go straight to onQrCodeFound, and the toolbar's
 * back action calls onGoBack.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.screens.add_device.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner

import cz.garrolix.android.screens.add_device.components.LocalCamera
import cz.garrolix.android.screens.add_device.components.LocalCameraForeground
import cz.garrolix.android.screens.add_device.components.Toolbar

import resources.figma.Colors

import theme.black_80

@Composable
fun CheckQrCodeScreen(
    title: String,
    description: String,
    onQrCodeFound: (String) -> Boolean,
    onGoBack: () -> Unit,
) {
    // Box stacks its children in order, so the camera emitted first is drawn beneath the column
    // that follows.
    Box(Modifier.fillMaxSize()) {
        // The camera is tied to the current lifecycle owner, and onQrCodeFound is handed over
        // unchanged, so LocalCamera alone decides how its Boolean result is used.
        LocalCamera(
            lifecycleOwner = LocalLifecycleOwner.current,
            onQrCodeFound = onQrCodeFound,
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title appears both here and in the larger heading below.
            Toolbar(
                title = title,
                backgroundColor = black_80,
                onBack = { onGoBack() },
            )
            // The background comes before the padding modifiers, so the dark band also covers the
            // padded space around the text.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(black_80)
                    .padding(top = 16.dp)
                    .padding(horizontal = 32.dp),
                text = title,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
            )
            // The chained paddings add up to 8 dp on top, 32 dp at the bottom and 32 dp on each
            // side.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(black_80)
                    .padding(top = 8.dp)
                    .padding(bottom = 32.dp)
                    .padding(horizontal = 32.dp),
                text = description,
                color = Colors.gray_200_Dark,
                fontSize = 12.sp,
            )
            // Inside the column, fillMaxSize takes only the height left below the toolbar and
            // texts.
            LocalCameraForeground(
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
