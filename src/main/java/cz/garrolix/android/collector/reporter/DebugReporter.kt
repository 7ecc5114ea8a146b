package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi

/**
 * Keeps the app's recent log lines (info level, with their key/value arguments) so that a crash
 * report can carry them, and sends such a report.
 */
object DebugReporter {

    private const val MAX_LINES = 100

    private var collectorApi: CollectorApi? = null
    private val lines = ArrayDeque<String>()

    @JvmStatic
    fun init(collectorApi: CollectorApi) {
        this.collectorApi = collectorApi
    }

    @JvmStatic
    fun add(message: String, arguments: Map<String, String>) {
        val line = if (arguments.isEmpty()) message else "$message $arguments"
        synchronized(lines) {
            lines.addLast("${System.currentTimeMillis()} $line")
            while (lines.size > MAX_LINES) lines.removeFirst()
        }
    }

    /**
     * The kept lines, one a line, after a header with the server clock offset [timeDiffMs].
     */
    @JvmStatic
    fun getMessage(timeDiffMs: Long): String = synchronized(lines) {
        (listOf("timeDiffMs: $timeDiffMs") + lines).joinToString("\n")
    }

    @JvmStatic
    fun sendReport(message: String) {
        collectorApi?.add("debugReport", mapOf("message" to message))
    }
}
