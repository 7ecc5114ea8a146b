package cz.garrolix.androidapi.model

import cz.garrolix.android.entities.StreamQuality

/**
 * api/get-stream-qualities: the qualities the user can choose from.
 */
data class StreamQualitiesResponse(val qualities: List<StreamQuality> = emptyList())
