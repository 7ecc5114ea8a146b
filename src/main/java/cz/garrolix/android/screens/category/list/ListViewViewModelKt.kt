/*
 * Holds list helpers and constants used by the list view model.
 */
@file:JvmName("ListViewViewModelKt")

package cz.garrolix.android.screens.category.list

import cz.garrolix.android.screens.category.list.wrapper.ListItem

/**
 * Returns the first SectionItem's filterId, or null when there is no section or its data or
 * filterId is null.
 */
internal fun getFirstSectionFilterId(items: List<ListItem>): String? {
    return items
        .filterIsInstance<ListItem.SectionItem>()
        .firstOrNull()?.data?.filterId
}

const val LIST_IMAGE_KEY = "image"

private const val REFRESH_DURATION = 60 * 1000L // 60s
