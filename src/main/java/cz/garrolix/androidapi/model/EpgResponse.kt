package cz.garrolix.androidapi.model

import cz.garrolix.android.entities.playbase.Program

/**
 * api/epg: the programmes of the window, by channel id.
 */
data class EpgResponse(val channels: Map<String, List<Program>> = emptyMap())
