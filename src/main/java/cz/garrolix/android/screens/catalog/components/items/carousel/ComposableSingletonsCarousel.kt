/*
 * Holds a single shared composable lambda for lazy lists that draws an empty, full-width,
 * 16dp-tall box.
 */
package cz.garrolix.android.screens.catalog.components.items.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ComposableLambdaParameterNaming")
object ComposableSingletonsCarousel {

    // Sticky header spacer content
    @Suppress("ComposableLambdaParameterPosition")
    internal val lambda_1: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        Box(
            Modifier
                .fillMaxWidth()
                .height(16.dp))
    }
}
