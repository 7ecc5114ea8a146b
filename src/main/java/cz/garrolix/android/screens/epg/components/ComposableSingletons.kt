package cz.garrolix.android.screens.epg.components

import androidx.compose.runtime.Composable

/**
 * The Int argument is ignored; every index gets the same corner cell.
 */
internal object `ComposableSingletons$EpgKt` {

    // Top-left corner cell of the EPG grid
    internal val `lambda-1`: @Composable (Int) -> Unit = { TopLeftCorner() }
}
