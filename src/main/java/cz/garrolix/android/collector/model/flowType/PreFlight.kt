package cz.garrolix.android.collector.model.flowType

/**
 * A screen of a flow reached (e.g. "mpairing", "alert/promo").
 */
data class PreFlight(val path: String)
