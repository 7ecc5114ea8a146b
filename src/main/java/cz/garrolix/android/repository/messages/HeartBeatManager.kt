package cz.garrolix.android.repository.messages

import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.androidapi.Api
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Polls the server's heartbeat (api/heartbeat) while started and publishes the number of unread
 * marketing messages and the message to show over the home screen now.
 */
@Singleton
class HeartBeatManager @Inject constructor(
    private val api: Api
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null

    private val _messageCount = MutableStateFlow(0)
    val messageCount: StateFlow<Int> = _messageCount.asStateFlow()

    private val _overlayMessage = MutableStateFlow<MarketingMessage?>(null)
    val overlayMessage: StateFlow<MarketingMessage?> = _overlayMessage.asStateFlow()

    fun start() {
        if (job?.isActive == true) return
        job = scope.launch {
            while (isActive) {
                beat()
                delay(INTERVAL_MS)
            }
        }
    }

    /**
     * One heartbeat: takes over the server's unread count and overlay message.
     */
    suspend fun beat() {
        try {
            val heartbeat = api.heartBeat()
            _messageCount.value = heartbeat.unreadMessages
            _overlayMessage.value = heartbeat.overlayMessage
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "heartbeat failed")
        }
    }

    /** A message was read: one unread less. */
    fun decrementMessageCount() {
        _messageCount.value = (_messageCount.value - 1).coerceAtLeast(0)
    }

    fun clearActiveOverlayMessage() {
        _overlayMessage.value = null
    }

    /** Stops polling and forgets the count and the overlay (sign-out, activity gone). */
    fun clear() {
        job?.cancel()
        job = null
        _messageCount.value = 0
        _overlayMessage.value = null
    }

    companion object {
        private const val INTERVAL_MS = 5 * 60 * 1000L
    }
}
