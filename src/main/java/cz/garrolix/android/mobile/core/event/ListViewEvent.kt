/*
 * Asks for a list view by id, carrying the source play and home-screen tracking data.
 */
package cz.garrolix.android.mobile.core.event

import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay

data class ListViewEvent(
    val id: String,
    val sourcePlay: SourcePlay,
    val homeScreenPlayCollectorData: PlayCollectorData.HomeScreenPlayCollectorData
)
