/*
 * Builds DetailEvent instances from content and PVR items, pairing each id with the source it was
 * opened from.
 */
@file:JvmName("DetailEventKt")

package cz.garrolix.android.mobile.core.event

import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.mobile.core.entity.PvrItem
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay

/**
 * Person content maps to PERSON; all other content maps to DETAIL.
 */
fun Content.toDetailEventType() = if (isPerson) DetailEvent.Type.PERSON else DetailEvent.Type.DETAIL

/**
 * PVR items always open as DETAIL, with Pvr recorded as the source.
 */
fun PvrItem.toDetailEvent() = DetailEvent(
    id = id,
    type = DetailEvent.Type.DETAIL,
    playCollectorData = PlayCollectorData.SourcePlayCollectorData(
        sourcePlay = SourcePlay.Pvr,
        id = id
    )
)

/**
 * id!! throws NullPointerException when the content has no id; the caller's sourcePlay is recorded
 * with it.
 */
fun Content.toDetailEvent(sourcePlay: SourcePlay) = DetailEvent(
    id = id!!,
    type = toDetailEventType(),
    playCollectorData = PlayCollectorData.SourcePlayCollectorData(
        sourcePlay = sourcePlay,
        id = id
    )
)
