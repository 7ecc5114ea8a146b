/*
 * Exposes the dark modal background color from the shared design palette for the detail screens.
 */
package cz.garrolix.android.screens.detail.drawer

import resources.figma.Colors

val DetailBackgroundColor = Colors.modals_bg_Dark
