package cz.garrolix.android.collector

import cz.garrolix.android.collector.model.CollectorInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The analytics collector's client. Reporters queue messages ([add]); they go out together, as one
 * JSON array POSTed to the collector's endpoint, every report period and when the app leaves the
 * foreground. Until the operator's [collector] is known, or while it is disabled, nothing is sent
 * and the queue is dropped on each send.
 */
@Singleton
class CollectorApi @Inject constructor() {

    @Volatile
    var collector: CollectorInfo? = null

    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "collector").apply { isDaemon = true } }
    private val pending = mutableListOf<JSONObject>()
    private var reportDelayMs = DEFAULT_PERIOD_MS
    private var reportPeriodMs = DEFAULT_PERIOD_MS
    private var periodicSending: ScheduledFuture<*>? = null

    fun setReportDelayMs(delayMs: Long) {
        reportDelayMs = delayMs
    }

    fun setReportPeriodMs(periodMs: Long) {
        reportPeriodMs = periodMs
    }

    /**
     * Queues a message of [flow] with [payload] (null values left out) and starts the periodic
     * sending if it is not running.
     */
    fun add(flow: String, payload: Map<String, Any?>) {
        val message = JSONObject().put("flow", flow).put("timestamp", System.currentTimeMillis())
        payload.forEach { (key, value) -> if (value != null) message.put(key, value) }
        synchronized(pending) { pending += message }
        startPeriodicSending()
    }

    /**
     * Sends the queued messages in the background; [callback] gets the result (true when there
     * was nothing to send).
     */
    fun sendPendingMessages(callback: CollectorPostCallback) {
        executor.execute { callback.response(send()) }
    }

    fun sendPendingMessagesAndStopPeriodicSending() {
        synchronized(this) {
            periodicSending?.cancel(false)
            periodicSending = null
        }
        executor.execute { send() }
    }

    @Synchronized
    private fun startPeriodicSending() {
        if (periodicSending != null || reportPeriodMs <= 0) return
        periodicSending = executor.scheduleWithFixedDelay({ send() }, reportDelayMs, reportPeriodMs, TimeUnit.MILLISECONDS)
    }

    private fun send(): Boolean {
        val messages = synchronized(pending) { pending.toList().also { pending.clear() } }
        if (messages.isEmpty()) return true
        val info = collector
        val endpoint = info?.httpsEndpoint?.takeIf { it.isNotBlank() } ?: info?.httpEndpoint
        if (info == null || !info.enabled || endpoint.isNullOrBlank()) return true
        val body = JSONObject()
            .put("app", info.app)
            .put("clientId", info.clientId)
            .put("secret", info.secret)
            .put("messages", JSONArray(messages))
        return try {
            val request = Request.Builder().url(endpoint).post(body.toString().toRequestBody(JSON)).build()
            client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: Exception) {
            Timber.w(e, "Collector send failed")
            false
        }
    }

    private companion object {
        const val DEFAULT_PERIOD_MS = 60_000L
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
