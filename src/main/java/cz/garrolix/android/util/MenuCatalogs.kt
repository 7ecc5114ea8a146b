/*
 * Holds catalogs plus an optional index of the default one.
 */
package cz.garrolix.android.util

import cz.garrolix.android.screens.homescreen.AppApiCatalog

data class MenuCatalogs(val catalogs: List<AppApiCatalog>, val defaultCatalogIndex: Int?)
