package cz.garrolix.androidapi.model

/**
 * api/v1/alert/{id}/check: whether the alert is still active, how to watch it and how often, and
 * its collector [status] with the [specificationId] measurements carry.
 */
data class CheckAlertResponse(
    val active: Boolean = false,
    val type: String? = null,
    val timeout: Long? = null,
    val status: String? = null,
    val specificationId: String? = null
)
