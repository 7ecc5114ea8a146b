package cz.garrolix.android.repository

/**
 * The outcome of a repository call that reports its failure instead of throwing: [Success] with
 * the (possibly empty) data, or [Error] with the cause.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T?) : Resource<T>()
    data class Error(val throwable: Throwable) : Resource<Nothing>()
}
