/*
 * A singleton payload for sheets that show without content data.
 */
package cz.garrolix.android.ui.sheet

data object EmptyPayload : SheetPayload
