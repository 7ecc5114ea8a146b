package cz.garrolix.androidapi.model

/**
 * api/problem-report: whether the server wants further reports.
 */
data class ReportProblemResponse(val continueLogging: Boolean = false)
