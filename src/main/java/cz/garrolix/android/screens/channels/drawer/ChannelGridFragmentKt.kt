/*
 * Declares a constant of 4 that only code in this file can see.
 */
package cz.garrolix.android.screens.channels.drawer

private const val GRID_COLUMNS = 4
