package cz.garrolix.androidapi.model

import cz.garrolix.android.entities.playbase.Program

/**
 * api/epg-search: the programmes matching the query.
 */
data class SearchEpgResponse(val events: List<Program> = emptyList())
