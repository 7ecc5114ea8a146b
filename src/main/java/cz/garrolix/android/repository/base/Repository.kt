package cz.garrolix.android.repository.base

/**
 * A repository whose cached answers can be dropped, e.g. after a login or a profile switch.
 */
interface Repository {
    fun clearCache()
}
