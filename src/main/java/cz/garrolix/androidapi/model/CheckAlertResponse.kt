package cz.garrolix.androidapi.model

/**
 * api/v1/alert/{id}/check: whether the alert is still active, how to watch it and how often.
 */
data class CheckAlertResponse(
    val active: Boolean = false,
    val type: String? = null,
    val timeout: Long? = null
)
