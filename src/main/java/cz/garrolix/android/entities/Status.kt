package cz.garrolix.android.entities

/**
 * The answer of calls that only succeed or fail: {"status": 1} is a success, any other value (or
 * none) a failure.
 */
data class Status(
    val status: Int? = null
) {
    val isSuccess: Boolean
        get() = status == 1
}
