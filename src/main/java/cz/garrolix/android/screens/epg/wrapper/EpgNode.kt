package cz.garrolix.android.screens.epg.wrapper

data class EpgNode(
    /** A text id - used for identification */
    val id: String,
    /** For a case where the [id] needs to stay constant but a unique identification is needed; see [listKey] */
    val diffKey: String? = null,
    val title: String? = null,
    val description: String? = null,
    val isRecorded: Boolean? = null,
    val startTimeMs: Long,
    val durationMs: Long,
    val channelId: String,
    val channelIndex: Int,
    val positionX: Float,
    val widthPx: Float,
) {
    /**
     * Falls back to id when diffKey is null; set diffKey so nodes sharing an id stay distinct.
     */
    val listKey: String get() = diffKey ?: id
}
