/*
 * Declares a file-private limit of four secondary buttons.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

private const val SECONDARY_BUTTONS_COUNT_MAX = 4
