package cz.garrolix.android.repository

import com.apollographql.apollo.api.Optional
import cz.garrolix.android.api_content.ActionMutation
import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.CatalogQuery
import cz.garrolix.android.api_content.CategoryQuery
import cz.garrolix.android.api_content.CategoryWithFiltersQuery
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.api_content.DetailItemBasicQuery
import cz.garrolix.android.api_content.EpisodeItemsQuery
import cz.garrolix.android.api_content.SearchContentQuery
import cz.garrolix.android.api_content.SeasonItemQuery
import cz.garrolix.android.api_content.response.query.PlaylistPageResult
import cz.garrolix.android.api_content.type.PictureStyleEnum
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentDoAction
import cz.garrolix.android.entities.content.SearchContent
import cz.garrolix.android.entities.list_view.ListViewData
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.repository.content.LegacyPlayableContentMapper
import cz.garrolix.androidapi.model.Capabilities
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The content of the content API (GraphQL): catalogs, categories, details, seasons and episodes,
 * search, the list view, the player's list and the actions on content. Playable items come with
 * their [Content.legacyPlayable] (see [LegacyPlayableContentMapper]), nested items included.
 * Stream options sent with the queries: the chosen stream quality, HLS, Widevine, the device's
 * capabilities and the timeshift overrun.
 */
@Singleton
class ContentRepository @Inject constructor(
    private val apiContent: ApiContent,
    private val legacyPlayableContentMapper: LegacyPlayableContentMapper,
    private val timeInfo: TimeInfo,
    @Named("streamQuality") private val streamQuality: Provider<Int>,
    @Named("capabilities") private val capabilities: Provider<Capabilities>,
    @Named("usesTsOverrun") private val usesTsOverrun: Boolean
) {

    /** A catalog: its categories, each with its first items, current between [fromTime] and [toTime] (epoch seconds). */
    suspend fun getCatalogMobile(catalogId: String, fromTime: Double, toTime: Double): ContentResult<Content> =
        content(
            CatalogQuery(
                catalogId, fromTime, toTime, POSTER_SIZE, BACKDROP_SIZE, streamQuality.get(), FORMAT, capabilitiesString(),
                DRM_TYPE, usesTsOverrun, Optional.present(CATALOG_CATEGORY_LIMIT)
            )
        )

    /** A category (or a person) with its items. */
    suspend fun getCategoryMobile(categoryId: String): ContentResult<Content> {
        val now = nowSeconds()
        return content(
            CategoryQuery(
                categoryId, now, now, POSTER_SIZE, BACKDROP_SIZE, streamQuality.get(), capabilitiesString(), FORMAT,
                DRM_TYPE, usesTsOverrun
            )
        )
    }

    /** The detail of an item; [includeOrdering] adds what the detail's more-info rows list (origins, cast). */
    suspend fun getDetail(id: String, includeOrdering: Boolean = false): ContentResult<Content> =
        content(
            DetailItemBasicQuery(
                id, POSTER_SIZE, BACKDROP_SIZE, streamQuality.get(), FORMAT, capabilitiesString(), DRM_TYPE,
                usesTsOverrun, includeOrdering
            )
        )

    /** A season with its episodes. */
    suspend fun getSeason(seasonId: String): ContentResult<Content> =
        content(
            SeasonItemQuery(
                seasonId, POSTER_SIZE, BACKDROP_SIZE, streamQuality.get(), FORMAT, capabilitiesString(), DRM_TYPE,
                usesTsOverrun
            )
        )

    /** The seasons of a series, each with its episodes. */
    suspend fun getEpisodes(id: String): ContentResult<List<Content>> =
        when (
            val result = content(
                EpisodeItemsQuery(
                    id, POSTER_SIZE, BACKDROP_SIZE, streamQuality.get(), FORMAT, capabilitiesString(), DRM_TYPE,
                    usesTsOverrun
                )
            )
        ) {
            is ContentResult.Success -> ContentResult.Success(result.data.subItems?.nodes.orEmpty())
            is ContentResult.Error -> result
        }

    /** A category shown as a list with its filters; [full] asks for the large images. */
    suspend fun getListView(full: Boolean, id: String): ContentResult<ListViewData> =
        apiContent.query(
            CategoryWithFiltersQuery(
                isMobile = true,
                contentID = id,
                itemImageSize = BACKDROP_SIZE,
                imageSize = if (full) FULL_IMAGE_SIZE else POSTER_SIZE,
                backgroundSize = if (full) FULL_IMAGE_SIZE else BACKDROP_SIZE,
                backgroundStyle = PictureStyleEnum.BLURRY
            ),
            ListViewData::class.java,
            CONTENT
        ).also { result ->
            if (result is ContentResult.Success) result.data.subItems.nodes?.forEach { it.withLegacyPlayables() }
        }

    /** The search results for [query], grouped into categories. */
    suspend fun searchMobile(query: String): ContentResult<SearchContent> {
        val now = nowSeconds()
        return apiContent.query(
            SearchContentQuery(
                timeFrom = now, timeTo = now, posterSize = POSTER_SIZE, backdropSize = BACKDROP_SIZE,
                quality = streamQuality.get(), capabilities = capabilitiesString(), format = FORMAT, drmType = DRM_TYPE,
                overrun = usesTsOverrun, offset = Optional.present(0), limit = Optional.present(SEARCH_LIMIT), text = query
            ),
            SearchContent::class.java,
            "searchContent"
        ).also { result ->
            if (result is ContentResult.Success) result.data.categories?.forEach { it.withLegacyPlayables() }
        }
    }

    /** The player's list around [contentId] ([categoryId] when it was opened from one): [limit] items from [offset]. */
    suspend fun getPlaylistPage(contentId: String, categoryId: String?, offset: Int, limit: Int): ContentResult<PlaylistPageResult> =
        apiContent.getPlaylistPage(contentId, BACKDROP_SIZE, categoryId, offset, limit).also { result ->
            if (result is ContentResult.Success) result.data.items.forEach { it.withLegacyPlayables() }
        }

    /** Runs [action] (one of the item's action ids) on the item [id]. */
    suspend fun doAction(id: String, action: String): ContentResult<ContentDoAction> =
        apiContent.mutate(ActionMutation(id, action), ContentDoAction::class.java, "doAction")

    fun getLegacyEventId(content: Content): String = legacyPlayableContentMapper.getLegacyEventId(content)

    fun createLegacyLivePlayable(content: Content): Playable = legacyPlayableContentMapper.createLegacyLivePlayable(content)

    private suspend fun content(query: com.apollographql.apollo.api.Query<*>): ContentResult<Content> =
        apiContent.query(query, Content::class.java, CONTENT).also { result ->
            if (result is ContentResult.Success) result.data.withLegacyPlayables()
        }

    private fun Content.withLegacyPlayables(): Content {
        legacyPlayable = legacyPlayableContentMapper.createLegacyPlayable(this)
        subItems?.nodes?.forEach { it.withLegacyPlayables() }
        return this
    }

    private fun nowSeconds(): Double = timeInfo.now.millis / 1000.0

    private fun capabilitiesString(): String = capabilities.get().capabilities.joinToString(",") { it.nameString }

    companion object {
        private const val CONTENT = "content"
        private const val FORMAT = "m3u8"
        private const val DRM_TYPE = "widevine"
        private const val POSTER_SIZE = 320
        private const val BACKDROP_SIZE = 640
        private const val FULL_IMAGE_SIZE = 1280
        private const val CATALOG_CATEGORY_LIMIT = 20
        private const val SEARCH_LIMIT = 50
    }
}
