/*
 * Defines a 24 dp horizontal padding shared across this module.
 */
package cz.garrolix.android.screens.login.screens

import androidx.compose.ui.unit.dp

internal val HORIZONTAL_PADDINGS = 24.dp
