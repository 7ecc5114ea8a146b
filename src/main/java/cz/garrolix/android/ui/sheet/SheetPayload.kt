package cz.garrolix.android.ui.sheet

/**
 * Marker interface that is used for Sheet data model for their content.
 */
interface SheetPayload
