/*
 * Serves the channel list to the app. Loading, sorting and favorites are delegated to
 * IpChannelRepository, and ChannelPositions is kept in step with the loaded list. Every Rx lookup
 * (by type, id, position or neighbour) goes through getChannels, which builds positions before any
 * caller sees the list. Suspend variants wrap the same sources and turn failures into null or a
 * Result. For a profile other than the active one, channels are loaded by switching the API
 * profile temporarily. Their positions are then stored as inactive-profile positions. clearCache
 * resets the local list cache, the positions and the underlying repository together.
 */
package cz.garrolix.android.repository.channel

import cz.garrolix.android.common.extensions.mod
import cz.garrolix.android.common.extensions.awaitIoIgnoreErrors
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.rx.EMPTY_SINGLE
import cz.garrolix.android.common.util.PreviousOrNext
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.extensions.isAllowed
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Channel.ChannelType
import cz.garrolix.android.repository.getRadioChannels
import cz.garrolix.android.repository.getTvChannels
import cz.garrolix.android.repository.toChannelMap
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.androidapi.Api

import dagger.Reusable

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

@Reusable
class ChannelRepository @Inject constructor(
    private val ipChannelRepository: IpChannelRepository,
    private val channelPositions: ChannelPositions,
    private val profileInfo: ProfileInfo,
    private val api: Api
) {
    /**
     * Positions are built as a side effect before the list is emitted, so getChannelByPosition and
     * other position lookups match the list they receive.
     */
    fun getChannels(): Single<List<Channel>> = ipChannelRepository.getChannels()
        .map { channels ->
            channelPositions.buildIfNeeded(channels)
            channels
        }

    private suspend fun getChannelsOnlySuspend(useCache: Boolean = true) =
        ipChannelRepository.getChannelsSuspend(useCache)

    /**
     * Any failure from the load is caught by runCatching and returned as null instead of being
     * thrown.
     */
    suspend fun getChannelsOnlySuspendSafe(): List<Channel>? =
        runCatching { getChannelsOnlySuspend() }.getOrNull()

    fun sendChannelSort(
        channels: List<Channel>,
        channelType: Channel.ChannelType,
        profileId: Long? = null
    ): Completable =
        ipChannelRepository.sendChannelSort(channels, channelType, profileId)

    fun pickFavoriteChannels(channels: List<Channel>, profileId: Long): Completable =
        ipChannelRepository.pickFavoriteChannels(channels, profileId)

    fun getTvChannels(): Single<List<Channel>> = getChannels().map { getTvChannels(it) }

    fun getRadioChannels(): Single<List<Channel>> = getChannels().map { getRadioChannels(it) }

    fun getChannelsByType(type: ChannelType) =
        when (type) {
            ChannelType.TV -> getTvChannels()
            ChannelType.RADIO -> getRadioChannels()
        }

    suspend fun getChannelsByTypeSuspend(type: ChannelType) =
        getChannelsByType(type).awaitIoIgnoreErrors()

    suspend fun getLocalChannelList(type: ChannelType): List<Content> =
        ipChannelRepository.getLocalChannelList(type)

    fun clearCacheLocalChannelList() = ipChannelRepository.clearLocalChannelListCache()

    /**
     * Both branches are filtered by type afterwards. The cache is bypassed while the other profile
     * is active, so a cached list for the current profile is not returned in its place.
     */
    private suspend fun getChannelsOnly(type: ChannelType, profileId: Long?): Result<List<Channel>> {
        return runCatching {
            val requestedProfileId = profileId
            val currentProfileId = profileInfo.getActiveProfile()?.id

            // Temporarily switches to the requested profile to load its channels, then switches back
            if (requestedProfileId != null && currentProfileId != null && requestedProfileId != currentProfileId) {
                api.switchProfileSuspend(requestedProfileId)
                try {
                    getChannelsOnlySuspend(useCache = false)
                } finally {
                    api.switchProfileSuspend(currentProfileId)
                }
            } else {
                getChannelsOnlySuspend()
            }.filter {
                it.type == type
            }
        }
    }

    /**
     * Inactive positions are cleared first so that stale ones never remain after a failed load or
     * a same-profile call. A null profileId differs from a non-null active id, so positions are
     * still set in that case.
     */
    suspend fun getChannelsAndSetInactiveProfilePositions(
        type: Channel.ChannelType,
        profileId: Long?
    ): Result<List<Channel>> {
        channelPositions.clearInactiveProfilePositions()
        val result = getChannelsOnly(type, profileId)

        val channels = result.getOrNull()
        val areIdsSame = profileInfo.getActiveProfile()?.id == profileId
        if (channels != null && !areIdsSame) {
            channelPositions.setInactiveProfilePositions(channels)
        }

        return result
    }

    fun getIdToChannelMap() = getChannels().map { it.toChannelMap() }

    /**
     * A null id short-circuits to EMPTY_SINGLE without loading channels. An unknown id yields an
     * empty Optional.
     */
    fun getChannelByIdOptional(channelId: String?): Single<Optional<Channel>> {
        if (channelId == null) {
            return EMPTY_SINGLE()
        }
        return getChannels()
            .map { it.toChannelMap()[channelId].toOptional() }
    }

    /**
     * An empty Optional becomes a NoSuchElementException error on the Single.
     */
    fun getChannelById(channelId: String?): Single<Channel> =
        getChannelByIdOptional(channelId)
            .map { it.getOrNull() ?: throw NoSuchElementException("No channel with ID $channelId was found") }

    /**
     * Position values come from ChannelPositions, filled by getChannels. If no channel has that
     * position, the result is null.
     */
    fun getChannelByPosition(position: Int): Single<Channel?> = getChannels()
        .map { channels -> channels.firstOrNull { channelPositions.getPosition(it) == position } }

    /**
     * Returns the first channel whose lcnOrder equals lcn, or null when loading yields no list.
     */
    suspend fun getChannelByLcn(lcn: Int) = getChannels()
        .awaitIoIgnoreErrors()
        ?.find { it.lcnOrder == lcn }

    fun getAdjacentChannel(channel: Channel, previousOrNext: PreviousOrNext): Single<Optional<Channel>> {
        val offset = when (previousOrNext) {
            PreviousOrNext.PREVIOUS -> -1
            PreviousOrNext.NEXT -> 1
        }

        // Channel types other than TV and RADIO return EMPTY_SINGLE without loading.
        val channels = when (channel.type) {
            Channel.ChannelType.TV -> getTvChannels()
            Channel.ChannelType.RADIO -> getRadioChannels()
            else -> return EMPTY_SINGLE()
        }

        return channels.map { rawChannels ->
            val filteredChannels = rawChannels.filter { it.isAllowed() }
            val position = filteredChannels.indexOfFirst { it.id == channel.id }

            // With 5 allowed channels and the current one at index 4, NEXT gives (4 + 1) mod 5 =
            // 0, the first channel. An index outside the list gives an empty Optional.
            filteredChannels.getOrNull((position + offset) mod filteredChannels.size).toOptional()
        }
    }

    /**
     * All three caches are reset together, so the next getChannels call reloads the list and
     * rebuilds positions.
     */
    fun clearCache() {
        clearCacheLocalChannelList()
        channelPositions.invalidate()
        ipChannelRepository.clearCache()
    }
}
