package cz.garrolix.androidapi.model

/**
 * api/record-event: the id of the new recording.
 */
data class RecordEventResponse(val recordId: String)
