package cz.garrolix.android.app_common.util

import cz.garrolix.android.entities.content.ActionType
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.getActionValue
import cz.garrolix.android.utils.collector.CollectorPlayAction

/**
 * How playing this item from a list is reported to the collector: the "action" argument of its
 * first PLAY action ("continuePlaying" gives ContinuePlaying...). Null when it has no PLAY action
 * or the value names no collector play action (the caller picks its default).
 */
fun Content.toCollectorPlayAction(): CollectorPlayAction? =
    actions?.firstOrNull { it.type == ActionType.PLAY }
        ?.arguments
        ?.getActionValue()
        ?.let { value -> CollectorPlayAction.values().firstOrNull { it.id == value } }
