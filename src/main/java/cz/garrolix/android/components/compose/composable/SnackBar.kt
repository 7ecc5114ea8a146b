/*
 * Shows snackbars from a SnackbarHostState at the bottom of the available space, each drawn with
 * the theme's medium shape and fixed dark-palette colours. CustomSnackBar fills its parent with a
 * Box so the host can be aligned to the bottom centre, and hands every SnackbarData the host
 * receives to StandardSnackBarComposable for drawing.
 */
package cz.garrolix.android.components.compose.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import resources.figma.Colors

@Composable
fun CustomSnackBar(state: SnackbarHostState) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The 18 dp horizontal and bottom padding keep the snackbar off the screen edges, and
        // messages shown through the same state appear here.
        SnackbarHost(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 18.dp)
                .padding(bottom = 18.dp),
            snackbar = {
                StandardSnackBarComposable(
                    data = it,
                    backgroundShape = MaterialTheme.shapes.medium
                )
            },
            hostState = state
        )
    }
}

@Composable
fun StandardSnackBarComposable(data: SnackbarData, backgroundShape: Shape) {
    Snackbar(
        snackbarData = data,
        shape = backgroundShape,
        containerColor = Colors.gray_100_Dark,
        contentColor = Colors.gray_900_Dark,
    )
}
