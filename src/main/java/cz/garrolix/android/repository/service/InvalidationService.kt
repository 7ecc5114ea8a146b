package cz.garrolix.android.repository.service

import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells the screens that what they show went stale: the catalog, or the recordings.
 */
@Singleton
class InvalidationService @Inject constructor() {

    val catalogInvalidation: PublishSubject<Unit> = PublishSubject.create()

    val pvrInvalidation: PublishSubject<Unit> = PublishSubject.create()
}
