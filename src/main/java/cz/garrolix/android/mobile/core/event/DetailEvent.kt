/*
 * Asks to open a detail or person view for an id, with play-tracking source data.
 */
package cz.garrolix.android.mobile.core.event

import cz.garrolix.android.utils.collector.PlayCollectorData

data class DetailEvent(
    val id: String,
    val type: Type,
    val playCollectorData: PlayCollectorData.SourcePlayCollectorData,
    val hideAllSheets: Boolean = false
) {

    /**
     * Each constant keeps a lowercase string form in type.
     */
    enum class Type(val type: String) {
        DETAIL("detail"),
        PERSON("person")
    }
}
