/*
 * Describes the tabs a detail screen can show as a closed set of variants, each with a title and a
 * fixed order value. Episodes is 0, UnavailableEpisodes 1, SimilarShows 2 and MoreInfo 3. The two
 * episode tabs share the EpisodeList interface, so code can read their items the same way.
 */
package cz.garrolix.android.screens.detail.base.wrappers

import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentAvailability

/**
 * Each subclass passes a constant order, while title is open so each data class overrides it and
 * hands it back to this constructor.
 */
sealed class DetailTab(
    open val title: String,
    val order: Int
) {
    sealed interface EpisodeList {
        val items: List<Item>

        data class Item(
            val id: String,
            val title: String,
            val description: String?,
            val backdropUrl: String?,
            val availability: ContentAvailability?,
            val episodeNumber: String?,
            val isRecorded: Boolean,
            val channelTitle: String?,
            val startDate: String?,
            val duration: String?,
            val isMoreActionsVisible: Boolean,
            val content: Content
        )
    }

    data class MoreInfo(
        override val title: String,
        val metaDataItems: List<MetadataItem>,
        val innerTitle: String,
        val description: String?,
        val personsWrapper: List<MoreInfoPersonsWrapper>,
    ) : DetailTab(title, order = 3) {
        /**
         * A sealed type, so a when over it needs only the Item and Divider cases.
         */
        sealed class MetadataItem {
            data class Item(
                val text: String,
                val icon: Int? = null,
            ) : MetadataItem()

            data object Divider : MetadataItem()
        }
    }

    data class Episodes(
        override val title: String,
        override val items: List<EpisodeList.Item>,
        val seasons: List<Episodes.Season>? = null,
        val selectedSeason: Episodes.Season? = null
    ) : DetailTab(title, order = 0), EpisodeList {
        data class Season(
            val id: String,
            val title: String
        )
    }

    data class UnavailableEpisodes(
        override val title: String,
        override val items: List<EpisodeList.Item>
    ) : DetailTab(title, order = 1), EpisodeList

    data class SimilarShows(
        override val title: String,
        val contentId: String,
        val items: List<Content>
    ) : DetailTab(title, order = 2)
}
