/*
 * Holds a title string and a persons string together as one immutable value.
 */
package cz.garrolix.android.screens.detail.base.wrappers

data class MoreInfoPersonsWrapper(
        val title: String,
        val persons: String
)
