/*
 * Keeps the server PIN lock and the app's unlocked state in step. A successful unlock clears the
 * PVR and channel caches, posts true to pinBus and starts a 30000 ms timer; each tickle restarts
 * it, and when it fires, lock calls the API, clears the caches and posts false. API calls and the
 * timer use separate disposables.
 */
package cz.garrolix.android.repository.service

import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.repository.PvrRepository
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.androidapi.Api
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PinLockManager @Inject constructor(
    private val api: Api,
    private val baseRepository: BaseRepository,
    private val pvrRepository: PvrRepository,
    private val pinBus: PinBus,
    private val channelRepository: ChannelRepository
) {
    /**
     * Holds API subscriptions only, so clearing the timer never cancels a running request.
     */
    private val requestDisposables = CompositeDisposable()
    private val timerDisposables = CompositeDisposable()

    fun initialPinLock() {
        // Lock when no channel is currently parent-locked
        Rx.subscribeSingle(channelRepository.getChannels()
            .map { channels -> !channels.any { it.isParentLocked } }
            , { shouldLock ->
                if (shouldLock) {
                    lock(true)
                }
            }, disposables = requestDisposables)
    }

    fun lock(forceLock: Boolean = false) {
        // Without forceLock, nothing happens unless pinBus reports unlocked.
        if (!forceLock && !pinBus.pinUnlockedEvent.value) return
        // Drops the pending timer so it cannot fire a second lock.
        timerDisposables.clear()

        Rx.subscribeCompletable(performLock(),
            {
                Timber.d("#PinLock pin locked")
                pvrRepository.clearCache()
                channelRepository.clearCache()
                pinBus.pinUnlockedEvent.post(false)
            }, disposables = requestDisposables)
    }

    /**
     * Side effects run only once the caller subscribes and the call completes; on error, caches
     * and state stay as they were.
     */
    fun unlock(pin: String): Completable {
        return performUnlock(pin)
            .doOnComplete {
                Timber.d("#PinLock pin unlocked for 30000 ms")
                pvrRepository.clearCache()
                channelRepository.clearCache()
                pinBus.pinUnlockedEvent.post(true)
                tickle()
            }
    }

    fun tickle() {
        // Each call pushes relocking out by 30000 ms; calls at 0 s and 20 s relock at 50 s.
        if (!pinBus.pinUnlockedEvent.value) return

        Timber.d("#PinLock restarting timer")
        timerDisposables.clear()
        Rx.delayUI(
            {
                Timber.d("#PinLock timer finished => locking PIN")
                lock()
            }, 30000, timerDisposables
        )
    }

    private fun performLock(): Completable {
        return baseRepository.uncachedCompletable(api.pinLock())
    }

    private fun performUnlock(pin: String): Completable {
        return baseRepository.uncachedCompletable(api.pinUnlock(pin))
    }

    fun clear() {
        // A cancelled lock request posts no state change.
        requestDisposables.clear()
        timerDisposables.clear()
    }
}
