package cz.garrolix.androidapi.model

import cz.garrolix.android.entities.alert.AlertData

/**
 * api/v1/alert/{id}: the alert, or null when it is no longer active.
 */
data class AlertResponse(val data: AlertData? = null)
