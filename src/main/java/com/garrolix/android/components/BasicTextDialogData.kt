/*
 * Holds the text, alignment type, button labels, callbacks and confirm color for one text dialog;
 * the all-default instance acts as an empty placeholder.
 */
package com.garrolix.android.components

import androidx.compose.ui.graphics.Color

data class BasicTextDialogData(
    val title: String = "",
    val description: String = "",
    val type: BasicDialogType = BasicDialogType.DEFAULT,
    val cancelButtonText: String = "",
    val onCancel: () -> Unit = {},
    val onCancelVisible: Boolean = true,
    val confirmButtonText: String = "",
    val onConfirm: () -> Unit = {},
    val confirmButtonColor: Color = Color.White
)
