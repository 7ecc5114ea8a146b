package cz.garrolix.android.repository.reels

import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.api_content.ReelsButtonsQuery
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.content.CONTENT_TV_CHANNELS
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PlayableLiveDataProvider
import cz.garrolix.android.entities.reels.ReelsItem
import cz.garrolix.android.repository.channel.ChannelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import javax.inject.Inject

/**
 * The reels feed: the user's playable TV channels (REST playlist, with their live stream) each with
 * the programme on air, and the channels' current event actions (GraphQL ReelsButtons).
 */
class ReelsRepository @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val playableFactory: PlayableFactory,
    private val playableLiveDataProvider: PlayableLiveDataProvider,
    private val apiContent: ApiContent,
    private val timeInfo: TimeInfo
) {
    private var lastItems: List<ReelsItem> = emptyList()

    /**
     * Emits the feed once: in channel order, or shuffled when [shuffle]. On a reload ([page] is the
     * index shown) a shuffled feed keeps the shown item at that index. A failed load emits nothing.
     */
    fun loadReelsItems(shuffle: Boolean, page: Int?): Flow<List<ReelsItem>> = flow {
        val now = timeInfo.now
        val items = channelRepository.getTvChannels().await()
            .filter { it.url != null }
            .map { channel ->
                val playable = playableFactory.createLivePlayable(
                    channel,
                    playableLiveDataProvider.getCurrentLiveProgram(channel, now)
                )
                ReelsItem(id = channel.id, playable = playable, logoUrl = channel.logoUrl)
            }
            .filter { it.playable.canBePlayed }
        val ordered = if (shuffle) items.shuffled().keepShown(page) else items
        lastItems = ordered
        emit(ordered)
    }.catch { Timber.w(it, "#ReelsRepository: reels not loaded") }
        .flowOn(Dispatchers.IO)

    private fun List<ReelsItem>.keepShown(page: Int?): List<ReelsItem> {
        val shownId = page?.let { lastItems.getOrNull(it) }?.id ?: return this
        val from = indexOfFirst { it.id == shownId }
        if (from < 0 || page !in indices) return this
        return toMutableList().apply { add(page, removeAt(from)) }
    }

    /**
     * The TV channels with their events of the coming hour and each event's actions; empty when
     * the call fails.
     */
    suspend fun loadChannelButtons(): List<Content> {
        val now = timeInfo.now.millis / 1000.0
        val result = apiContent.query(
            ReelsButtonsQuery(CONTENT_TV_CHANNELS, now, now + BUTTONS_WINDOW_S),
            Content::class.java,
            "content"
        )
        return when (result) {
            is ContentResult.Success -> result.data.subItems?.nodes.orEmpty()
            is ContentResult.Error -> emptyList()
        }
    }

    private companion object {
        const val BUTTONS_WINDOW_S = 3600.0
    }
}
