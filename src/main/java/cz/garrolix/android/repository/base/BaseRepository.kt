package cz.garrolix.android.repository.base

import cz.garrolix.android.api_content.ContentResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTimeUtils
import org.joda.time.Duration
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The repositories' shared cache and their bridge from the Api's Observables to Single/Completable.
 * Entries are keyed by name; an entry kept by [cachedSingle] lives until it is cleared, one kept by
 * [getCached] until its time to live has passed (read from Joda's clock). Only successes are kept.
 */
@Singleton
class BaseRepository @Inject constructor() : Repository {

    private class Entry(val value: Any?, val expiresAt: Long?)

    private val cache = ConcurrentHashMap<String, Entry>()

    private fun valid(key: String): Entry? {
        val entry = cache[key] ?: return null
        if (entry.expiresAt != null && DateTimeUtils.currentTimeMillis() >= entry.expiresAt) {
            cache.remove(key, entry)
            return null
        }
        return entry
    }

    /** The first emission of [source], kept under [key] until cleared. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> cachedSingle(key: String, source: Observable<T>): Single<T> = Single.defer {
        val entry = valid(key)
        if (entry != null) {
            Single.just(entry.value as T)
        } else {
            source.firstOrError().doOnSuccess { cache[key] = Entry(it, null) }
        }
    }

    fun <T : Any> uncachedSingle(source: Observable<T>): Single<T> = source.firstOrError()

    fun uncachedCompletable(source: Observable<*>): Completable = source.ignoreElements()

    /** A kept success under [key] while younger than [ttl]; otherwise [load]'s answer, kept if a success. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> getCached(key: String, ttl: Duration, load: suspend () -> ContentResult<T>): ContentResult<T> {
        valid(key)?.let { return it.value as ContentResult<T> }
        val result = load()
        if (result is ContentResult.Success) {
            cache[key] = Entry(result, DateTimeUtils.currentTimeMillis() + ttl.millis)
        }
        return result
    }

    fun clearKeys(vararg keys: String) {
        keys.forEach { cache.remove(it) }
    }

    override fun clearCache() {
        cache.clear()
    }
}
