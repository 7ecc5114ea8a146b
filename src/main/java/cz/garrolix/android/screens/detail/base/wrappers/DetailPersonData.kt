/*
 * Holds the title and content list that DetailPersonViewModel publishes.
 */
package cz.garrolix.android.screens.detail.base.wrappers

import cz.garrolix.android.entities.content.Content

data class DetailPersonData(
    val title: String,
    val items: List<Content>
)
