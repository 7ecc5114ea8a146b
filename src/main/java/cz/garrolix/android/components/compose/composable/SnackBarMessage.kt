/*
 * Holds a snackbar's text with an optional title, null when absent.
 */
package cz.garrolix.android.components.compose.composable

data class SnackBarMessage(
    val text: String,
    val title: String? = null
)
