/*
 * Keeps two spacer lambdas for a lazy list as fields of one object, so each list reuses the same
 * lambda instance.
 */
package cz.garrolix.android.screens.add_device.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer items shared by the paired devices list
@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$ExceededLimitPairedDevicesKt` {
    /**
     * Adds a 16 dp vertical gap.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

    /**
     * Adds a larger 40 dp gap.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(40.dp)) }
}
