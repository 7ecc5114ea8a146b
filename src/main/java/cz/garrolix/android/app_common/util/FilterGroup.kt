/*
 * Holds the list items shown under one filter, keyed by that filter's id.
 */
package cz.garrolix.android.app_common.util

data class FilterGroup(
    val id: String,
    val items: List<FilterItems.Item>
)
