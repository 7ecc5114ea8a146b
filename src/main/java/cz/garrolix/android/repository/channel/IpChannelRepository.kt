/*
 * Loads the profile's channels through the playlist call, reading stream quality and capabilities
 * from their providers on each call, and keeps only the channel list under one BaseRepository key.
 * A successful sort or favourite change clears that key, so the next getChannels reloads. Local
 * channel lists of the content API are kept per channel type in a separate map that only
 * clearLocalChannelListCache empties.
 */
package cz.garrolix.android.repository.channel

import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.entities.Playlist
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.model.Capabilities
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import org.joda.time.DateTimeUtils
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The channel list of the session's profile (REST api/playlist, kept until cleared), its order and
 * favourites (api/set-channel-sort), and the local channel list of the content API
 * (LocalChannelList on "channels:tv" / "channels:radio").
 */
@Singleton
class IpChannelRepository @Inject constructor(
    private val api: Api,
    private val apiContent: ApiContent,
    private val baseRepository: BaseRepository,
    @Named("streamQuality") private val streamQuality: Provider<Int>,
    @Named("capabilities") private val capabilities: Provider<Capabilities>
) {
    /**
     * Filled by getLocalChannelList on success only, so an error leaves the type absent and the
     * next call retries.
     */
    private val localChannelLists = ConcurrentHashMap<Channel.ChannelType, List<Content>>()

    fun getPlaylists(): Single<Playlist> = baseRepository.uncachedSingle(
        api.getPlaylist(
            streamQuality.get(), STREAM_FORMAT, STREAM_FORMAT, LOGO_SIZE, false, capabilities.get().capabilities,
            null, null, false, true
        )
    )

    /**
     * getPlaylists itself is never cached; only the mapped channel list is kept under KEY.
     */
    fun getChannels(): Single<List<Channel>> = baseRepository.cachedSingle(KEY, getPlaylists().map { it.channels }.toObservable())

    /**
     * With useCache false the playlist is fetched again and the result is not stored, so the kept
     * list stays as it was.
     */
    suspend fun getChannelsSuspend(useCache: Boolean): List<Channel> =
        if (useCache) getChannels().await() else getPlaylists().await().channels

    /**
     * clearCache runs only after the server call completes, so a failed call leaves the kept list
     * in place.
     */
    fun sendChannelSort(channels: List<Channel>, channelType: Channel.ChannelType, profileId: Long?): Completable =
        baseRepository.uncachedCompletable(api.sendChannelSort(channels, channelType, profileId))
            .doOnComplete { clearCache() }

    fun pickFavoriteChannels(channels: List<Channel>, profileId: Long): Completable =
        baseRepository.uncachedCompletable(api.pickFavoriteChannels(channels, profileId))
            .doOnComplete { clearCache() }

    /** Fails with the content API's message. */
    suspend fun getLocalChannelList(type: Channel.ChannelType): List<Content> {
        localChannelLists[type]?.let { return it }
        // Seconds since the epoch as a Double; the query window runs from now to three hours
        // later, e.g. now 1000.0 asks for 1000.0 to 11800.0.
        val now = DateTimeUtils.currentTimeMillis() / 1000.0
        // E.g. the TV type gives "channels:tv".
        val id = "channels:" + type.name.lowercase()
        return when (val result = apiContent.getLocalChannelList(id, POSTER_SIZE, now, now + EVENTS_WINDOW_S)) {
            is ContentResult.Success -> (result.data.subItems?.nodes ?: emptyList()).also { localChannelLists[type] = it }
            is ContentResult.Error -> throw IllegalStateException(result.errorData.errorMessage)
        }
    }

    fun clearLocalChannelListCache() {
        localChannelLists.clear()
    }

    fun clearCache() {
        baseRepository.clearKeys(KEY)
    }

    companion object {
        private const val KEY = "channels"
        private const val STREAM_FORMAT = "m3u8"
        private const val LOGO_SIZE = 96
        private const val POSTER_SIZE = 96
        private const val EVENTS_WINDOW_S = 3 * 3600.0
    }
}
