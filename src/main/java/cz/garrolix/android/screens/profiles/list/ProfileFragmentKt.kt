/*
 * Holds a column count constant, visible only within this file.
 */
package cz.garrolix.android.screens.profiles.list

private const val PROFILES_LIST_COLUMNS_SIZE = 2
