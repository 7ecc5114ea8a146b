package cz.garrolix.android.repository.service

import cz.garrolix.android.common.rx.RxBusEmptyMessage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells the screens that server data they show went stale: the recordings (PVR list, list views
 * with recorded flags) or the catalogs. One instance for the app, so a post reaches every
 * subscriber.
 */
@Singleton
class InvalidationService @Inject constructor() {
    val pvrInvalidation = RxBusEmptyMessage()
    val catalogInvalidation = RxBusEmptyMessage()
}
