/*
 * Shows a text-only dialog on top of BasicDialog, filling its title, description and
 * cancel/confirm buttons from a BasicTextDialogData. The two public overloads differ only in the
 * backdrop source, a bitmap or a HazeState, and each passes the other as null to one shared
 * private composable. That composable shows the last data that differs from the all-default value,
 * so a later empty placeholder leaves the earlier content on screen.
 */
package com.garrolix.android.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dev.chrisbanes.haze.HazeState

import resources.figma.Colors

@Composable
fun BasicTextDialog(
    data: BasicTextDialogData,
    bitmap: ImageBitmap?,
) {
    BasicTextDialogInternal(
        data,
        bitmap = bitmap,
        hazeState = null,
    )
}

@Composable
fun BasicTextDialog(
    data: BasicTextDialogData,
    hazeState: HazeState,
) {
    BasicTextDialogInternal(
        data = data,
        bitmap = null,
        hazeState = hazeState,
    )
}

@Composable
private fun BasicTextDialogInternal(
    data: BasicTextDialogData,
    bitmap: ImageBitmap?,
    hazeState: HazeState?,
) {
    // Keeps the last non-dummy data so the dialog content is not replaced by empty values
    val lastData = remember { mutableStateOf(data) }
    // On first composition lastData already holds the incoming data, even a default one; only
    // later changes are filtered.
    LaunchedEffect(data) {
        if (data != BasicTextDialogData()) {
            lastData.value = data
        }
    }

    BasicDialog(
        title = lastData.value.title,
        type = lastData.value.type,
        onCancelButtonText = lastData.value.cancelButtonText,
        onCancel = lastData.value.onCancel,
        onCancelVisible = lastData.value.onCancelVisible,
        onConfirmButtonText = lastData.value.confirmButtonText,
        onConfirm = lastData.value.onConfirm,
        onConfirmTextColor = lastData.value.confirmButtonColor,
        bitmap = bitmap,
        state = hazeState
    ) {
        // Alignment follows the dialog type, so a centered dialog also centers its description.
        Text(
            lastData.value.description,
            modifier = Modifier.padding(top = 16.dp).padding(horizontal = 24.dp),
            color = Colors.textContent_descriptions_Dark,
            fontSize = 14.sp,
            textAlign = lastData.value.type.toTextAlignment(),
            lineHeight = 20.sp
        )
    }
}

/**
 * Maps null to the all-default value, which the dialog treats as a placeholder and never shows
 * over earlier content.
 */
fun BasicTextDialogData?.orDummy() = this ?: BasicTextDialogData()
