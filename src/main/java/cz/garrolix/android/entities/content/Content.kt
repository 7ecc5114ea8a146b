/*
 * Holds one JSON-decoded content item whose fields are all nullable, and derives display and
 * playback values from them through fallback chains: for start, end and profile, recording
 * metadata wins over the item's own fields, and for playback times the stream's values win over
 * that metadata. Times are stored as seconds in Doubles and turned into Joda DateTime values or
 * millisecond Longs on demand. Equality and hashing are written by hand. The Parcelable support is
 * also written by hand, field by field, in one fixed order that writeToParcel and
 * CREATOR.createFromParcel must share exactly.
 */
package cz.garrolix.android.entities.content

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import cz.garrolix.android.common.extensions.getSeconds
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.util.getAsNotEmpty
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.IpGenre
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.parcelableCreator
import org.joda.time.DateTime

/**
 * Every constructor field defaults to null, so a JSON object missing any key still decodes, and
 * dummy() yields an instance with every field null.
 */
@JsonClass(generateAdapter = true)
data class Content(
    val id: String? = null,
    val type: String? = null,
    val view: ContentViewEnum? = null,
    val title: String? = null,
    val epgTitle: String? = null,
    val description: String? = null,
    val poster: ContentPicture? = null,
    val backdrop: ContentPicture? = null,
    val availability: ContentAvailability? = null,
    val adultRating: ContentAdultRating? = null,
    val actions: List<ContentAction>? = null,
    val shortActions: List<ContentAction>? = null,
    val subItems: ContentList? = null,
    val recommendationMeta: ContentRecommendationMeta? = null,
    val events: ContentList? = null,
    val start: Double? = null,
    val end: Double? = null,
    val stream: ContentStream? = null,
    val showMeta: ContentShowMeta? = null,
    val channel: Content? = null,
    val recordingMeta: ContentRecordingMeta? = null,
    val watched: ContentWatched? = null,
    val initials: String? = null,
    val profile: ContentProfile? = null,
    val capacity: Double? = null,
    val free: Double? = null,
    val used: Double? = null,
    val usedByGroup: List<ContentUsedByGroup>? = null,
    val displayAs: DisplayAsEnum? = null,
    val backgroundPoster: ContentPicture? = null,
    val backgroundBackdrop: ContentPicture? = null,
    val lcn: Int? = null,
) : Parcelable {
    /**
     * Throws IllegalStateException with this message when id is null, otherwise returns the id
     * unchanged.
     */
    fun requireId(): String = checkNotNull(id) { "Missing 'ID' value." }
    val backdropUrl: String? get() = backdrop?.url?.getAsNotEmpty()
    /**
     * A null id on the recording's profile falls through to the item's own profile; the result is
     * null only when both are missing.
     */
    val profileId: String? get() = recordingMeta?.profile?.id
            ?: profile?.id
    /**
     * This chain is independent of profileId, so a recording profile without an avatar yields the
     * own profile's icon while profileId still comes from the recording profile.
     */
    val profileIconUrl: String? get() = recordingMeta?.profile?.avatar?.url
            ?: profile?.avatar?.url

    /**
     * Exact, case-sensitive string match; mapTypeToChannelType recognises the same two type
     * strings.
     */
    val isLiveChannel: Boolean
        get() = type == "tvChannel" || type == "radioChannel"
    val isPerson: Boolean
        get() = type == "person" || type == "mergedPerson"
    /**
     * A null view gives false, as does any view other than CATEGORY.
     */
    val isCategory: Boolean
        get() = view?.equals(ContentViewEnum.CATEGORY)
                ?: false
    val isSeries: Boolean
        get() = view?.equals(ContentViewEnum.SERIES)
                ?: false


    /**
     * Only null falls through, so an empty epgTitle is returned as is and hides shortTitle and
     * title.
     */
    val anyTitle: String?
        get() = epgTitle
                ?: showMeta?.shortTitle
                ?: title
    /**
     * Tries, in order, the channel title of the first sub-item's first sub-item, the recording's
     * channel, the item's own channel, and finally the item's own title if it is itself a TV or
     * radio channel.
     */
    val channelTitle: String?
        get() = subItems?.nodes?.firstOrNull()?.subItems?.nodes?.firstOrNull()?.channel?.title
                ?: recordingMeta?.channel?.title
                ?: channel?.title
                ?: when {
            isLiveChannel -> title
            else -> null
        }
    val genres: List<Content>?
        get() = showMeta?.genres?.nodes

    /**
     * Never null: missing genres give an empty list, null ids become an empty string, and in the
     * else branch the title is smart-cast to non-null.
     */
    val ipGenres: List<IpGenre>
        get() = (genres ?: listOf()).mapNotNull {
            //Genres without a title are skipped
            if (it.title.isNullOrEmpty())
                null
            else
                IpGenre(it.id.orEmpty(), it.title)
        }

    /**
     * Delegates to showMeta; returns null when showMeta is missing, and the default maxCount
     * places no limit.
     */
    fun getGenresAsString(maxCount: Int = Int.MAX_VALUE): String? {
        return showMeta?.getGenresAsString(maxCount)
    }

    val duration: Double?
        get() = showMeta?.duration
    /**
     * Null when showMeta is missing; formatting itself happens in ContentShowMeta with the given
     * provider.
     */
    fun getDurationAsString(stringProvider: StringProvider): String? {
        return showMeta?.getDurationAsString(stringProvider)
    }

    /**
     * Taken from showMeta.ratingStars, null when showMeta is missing.
     */
    val rating: Double?
        get() = showMeta?.ratingStars

    /**
     * The channel's rating outranks the recording channel's, which outranks the item's own, so a
     * channel rating overrides what the item itself declares.
     */
    val anyAdultRating: ContentAdultRating?
        get() = channel?.adultRating
                ?: recordingMeta?.channel?.adultRating
                ?: adultRating
    /**
     * False when no rating is found; if a higher-ranked rating exists but its obsolete_forAdult is
     * null, the result is false without consulting lower-ranked ratings.
     */
    val isErotic: Boolean
        get() = anyAdultRating?.obsolete_forAdult
                ?: false

    /**
     * Returns null for every type other than the two channel strings, including null.
     */
    fun mapTypeToChannelType(): Channel.ChannelType? {
        return when (type) {
            "radioChannel" -> Channel.ChannelType.RADIO
            "tvChannel" -> Channel.ChannelType.TV
            else -> null
        }
    }

    /**
     * Seconds value used by isLive, getMetaRangeProgress, the formatted getters and as the
     * fallback for streamStartDateTimeMs.
     */
    val metaStartDate: Double?
        get() = recordingMeta?.start
                ?: start
    /**
     * Same fallback as metaStartDate; feeds the range checks and streamEndDateTimeMs.
     */
    val metaEndDate: Double?
        get() = recordingMeta?.end
                ?: end
    @Transient
    var legacyPlayable: Playable? = null

    /**
     * Returns true if start and end values are valid and current time is inside that values
     */
    fun isLive(now: DateTime): Boolean {
        // Either bound missing means not live.
        val safeEnd = metaEndDate ?: return false
        val safeStart = metaStartDate ?: return false

        // Half-open range: with start 100 and end 200, now 100 is live but now 200 is not.
        val nowSeconds = now.getSeconds()
        return safeStart <= nowSeconds && nowSeconds < safeEnd
    }

    fun getMetaRangeProgress(timeNow: DateTime): Int? {
        val safeEnd = metaEndDate ?: return null
        val safeStart = metaStartDate ?: return null

        val nowSeconds = timeNow.getSeconds()
        // Unlike isLive, the end is inclusive here, so now equal to end passes and yields 100.
        val invalid = (safeStart > safeEnd
                || safeEnd < nowSeconds
                || nowSeconds < safeStart)

        if (invalid) {
            return null
        }

        // Elapsed seconds since start; the denominator is the whole range length.
        val numerator = nowSeconds - safeStart
        val denominator = safeEnd - safeStart

        // Example: start 1000, end 2000, now 1250 gives 250 / 1000 * 100 = 25; toInt truncates, so
        // 33.9 becomes 33. When start, end and now are equal, 0 / 0 is NaN, which toInt turns into
        // 0.
        return (numerator / denominator * 100).toInt().coerceIn(0..100)
    }

    val metaStartDateTime: DateTime?
        get() = metaStartDate?.let {
            // toLong drops the fractional seconds, so 1.9 becomes 1000 ms; the DateTime uses
            // Joda's default time zone.
            DateTime(TimeUnit.SECONDS.toMillis(it.toLong()))
        }
    val metaEndDateTime: DateTime?
        get() = metaEndDate?.let {
            DateTime(TimeUnit.SECONDS.toMillis(it.toLong()))
        }
    /**
     * Joda pattern, formatted in the DateTime's zone; null when no start is known.
     */
    fun getMetaStartDateFormatted(format: String = "dd. MM. yyyy"): String? {
        return metaStartDateTime?.toString(format)
    }
    fun getMetaTimeRangeFormatted(format: String = "HH:mm"): String? {
        // The inner return exits the whole function, so a missing end gives null rather than a
        // half-built text; with both known the result looks like "20:15 - 21:45".
        return metaStartDateTime?.toString(format)?.plus(" - ")
                ?.plus(metaEndDateTime?.toString(format) ?: return null)
    }

    val streamStartDateTimeMs: DateTime?
        get() {
            // The stream's timeFrom wins; without a stream value it falls back to the recording or
            // item start, and null if none exists.
            val startSeconds = stream?.timeFrom
                    ?: metaStartDate
                    ?: return null

            // Despite the Ms in the name, a DateTime is returned; the seconds are truncated to
            // whole seconds before conversion.
            return DateTime(TimeUnit.SECONDS.toMillis(
                    startSeconds.toLong()
            ))
        }
    val streamEndDateTimeMs: DateTime?
        get() {
            // Mirrors streamStartDateTimeMs with timeTo and the metadata end.
            val endSeconds = stream?.timeTo
                    ?: metaEndDate
                    ?: return null

            return DateTime(TimeUnit.SECONDS.toMillis(
                    endSeconds.toLong()
            ))
        }
    val streamDurationMs: Long?
        get() {
            // Stream duration wins over the show's duration; e.g. 5400.7 seconds becomes 5400000
            // ms after truncation.
            val streamDuration = stream?.duration
                    ?: showMeta?.duration
                    ?: return null

            return TimeUnit.SECONDS.toMillis(
                    streamDuration.toLong()
            )
        }
    val streamPositionMs: Long?
        get() {
            // No fallback: without a stream position the result is null.
            val streamPosition = stream?.position ?: return null
            return TimeUnit.SECONDS.toMillis(
                    streamPosition.toLong()
            )
        }


    val positionPercent: Float?
        get() {
            // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0.
            return watched?.positionPercent?.coerceIn(0f, 100f)
        }
    val positionRelative: Float?
        get() {
            // Clamped to the fraction range 0..1, so 1.2 becomes 1.
            return watched?.position?.coerceIn(0f, 1f)
        }

    /**
     * Id of the first action typed PLAY; null when actions is null, holds no PLAY action, or that
     * action has no id.
     */
    val playActionId get() = actions?.firstOrNull { it.type == ActionType.PLAY }?.id

    // backgroundPoster, backgroundBackdrop and lcn are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes instead of using is; a different type or null is never equal.
        if (javaClass != other?.javaClass) return false

        other as Content

        if (id != other.id) return false
        if (type != other.type) return false
        if (view != other.view) return false
        if (title != other.title) return false
        if (epgTitle != other.epgTitle) return false
        if (description != other.description) return false
        if (poster != other.poster) return false
        if (backdrop != other.backdrop) return false
        if (availability != other.availability) return false
        if (adultRating != other.adultRating) return false
        if (actions != other.actions) return false
        if (shortActions != other.shortActions) return false
        if (subItems != other.subItems) return false
        if (recommendationMeta != other.recommendationMeta) return false
        if (events != other.events) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (stream != other.stream) return false
        if (showMeta != other.showMeta) return false
        if (channel != other.channel) return false
        if (recordingMeta != other.recordingMeta) return false
        if (watched != other.watched) return false
        if (initials != other.initials) return false
        if (profile != other.profile) return false
        if (capacity != other.capacity) return false
        if (free != other.free) return false
        if (used != other.used) return false
        if (usedByGroup != other.usedByGroup) return false
        return displayAs == other.displayAs
    }

    /**
     * Built from exactly the fields equals compares, so equal instances hash equally; any field
     * added to one must be added to the other. Null fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (view?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (epgTitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (poster?.hashCode() ?: 0)
        result = 31 * result + (backdrop?.hashCode() ?: 0)
        result = 31 * result + (availability?.hashCode() ?: 0)
        result = 31 * result + (adultRating?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (shortActions?.hashCode() ?: 0)
        result = 31 * result + (subItems?.hashCode() ?: 0)
        result = 31 * result + (recommendationMeta?.hashCode() ?: 0)
        result = 31 * result + (events?.hashCode() ?: 0)
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + (stream?.hashCode() ?: 0)
        result = 31 * result + (showMeta?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (recordingMeta?.hashCode() ?: 0)
        result = 31 * result + (watched?.hashCode() ?: 0)
        result = 31 * result + (initials?.hashCode() ?: 0)
        result = 31 * result + (profile?.hashCode() ?: 0)
        result = 31 * result + (capacity?.hashCode() ?: 0)
        result = 31 * result + (free?.hashCode() ?: 0)
        result = 31 * result + (used?.hashCode() ?: 0)
        result = 31 * result + (usedByGroup?.hashCode() ?: 0)
        result = 31 * result + (displayAs?.hashCode() ?: 0)
        return result
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: nullable strings are written directly, every other nullable field is preceded by an
     * int flag, 0 for null and 1 for present; CREATOR reads in the same order, so any change here
     * must be mirrored there at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        if (view == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Enums travel by constant name; reading back calls valueOf, which throws if the name
            // no longer exists.
            parcel.writeString(view.name)
        }
        parcel.writeString(title)
        parcel.writeString(epgTitle)
        parcel.writeString(description)
        if (poster == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            poster.writeToParcel(parcel, flags)
        }
        if (backdrop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backdrop.writeToParcel(parcel, flags)
        }
        if (availability == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            availability.writeToParcel(parcel, flags)
        }
        if (adultRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adultRating.writeToParcel(parcel, flags)
        }
        if (actions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Lists are written as size followed by each item, which the reader uses to know how
            // many items to read.
            parcel.writeInt(actions.size)
            for (item in actions) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (shortActions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shortActions.size)
            for (item in shortActions) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (subItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subItems.writeToParcel(parcel, flags)
        }
        if (recommendationMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recommendationMeta.writeToParcel(parcel, flags)
        }
        if (events == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            events.writeToParcel(parcel, flags)
        }
        if (start == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(start)
        }
        if (end == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(end)
        }
        if (stream == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stream.writeToParcel(parcel, flags)
        }
        if (showMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            showMeta.writeToParcel(parcel, flags)
        }
        if (channel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested channel is itself a Content and is written recursively with this same
            // layout.
            channel.writeToParcel(parcel, flags)
        }
        if (recordingMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recordingMeta.writeToParcel(parcel, flags)
        }
        if (watched == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            watched.writeToParcel(parcel, flags)
        }
        // String written without a flag, between watched and profile, matching the read order.
        parcel.writeString(initials)
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profile.writeToParcel(parcel, flags)
        }
        if (capacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(capacity)
        }
        if (free == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(free)
        }
        if (used == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(used)
        }
        if (usedByGroup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(usedByGroup.size)
            for (item in usedByGroup) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (displayAs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(displayAs.name)
        }
        // These three fields are parcelled even though equals and hashCode ignore them.
        if (backgroundPoster == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundPoster.writeToParcel(parcel, flags)
        }
        if (backgroundBackdrop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundBackdrop.writeToParcel(parcel, flags)
        }
        if (lcn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lcn)
        }
    }

    companion object {
        /**
         * Returns an instance whose every field is null.
         */
        fun dummy(): Content {
            return Content()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Content {
                val id = parcel.readString()
                val type = parcel.readString()
                // Any nonzero flag means present, though the writer only ever writes 1.
                val view = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentViewEnum.valueOf(parcel.readString()!!)
                }
                val title = parcel.readString()
                val epgTitle = parcel.readString()
                val description = parcel.readString()
                val poster = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentPicture.CREATOR.createFromParcel(parcel)
                }
                val backdrop = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentPicture.CREATOR.createFromParcel(parcel)
                }
                val availability = when (parcel.readInt()) {
                    0 -> null
                    else -> parcelableCreator<ContentAvailability>().createFromParcel(parcel)
                }
                val adultRating = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentAdultRating.CREATOR.createFromParcel(parcel)
                }
                val actions = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // The size read here must be consumed exactly, item by item, before the
                        // next field's flag is read.
                        val size = parcel.readInt()
                        buildList<ContentAction>(size) {
                            repeat(size) {
                                add(parcelableCreator<ContentAction>().createFromParcel(parcel))
                            }
                        }
                    }
                }
                val shortActions = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        buildList<ContentAction>(size) {
                            repeat(size) {
                                add(parcelableCreator<ContentAction>().createFromParcel(parcel))
                            }
                        }
                    }
                }
                val subItems = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentList.CREATOR.createFromParcel(parcel)
                }
                val recommendationMeta = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentRecommendationMeta.CREATOR.createFromParcel(
                            parcel
                    )
                }
                val events = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentList.CREATOR.createFromParcel(parcel)
                }
                val start = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                }
                val end = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                }
                val stream = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentStream.CREATOR.createFromParcel(parcel)
                }
                val showMeta = when (parcel.readInt()) {
                    0 -> null
                    else -> parcelableCreator<ContentShowMeta>().createFromParcel(parcel)
                }
                val channel = when (parcel.readInt()) {
                    // Recursive read that matches the recursive write of the channel field.
                    0 -> null
                    else -> Content.CREATOR.createFromParcel(parcel)
                }
                val recordingMeta = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentRecordingMeta.CREATOR.createFromParcel(
                            parcel
                    )
                }
                val watched = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentWatched.CREATOR.createFromParcel(parcel)
                }
                // Read without a flag, since writeString and readString handle null themselves.
                val initials = parcel.readString()
                val profile = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentProfile.CREATOR.createFromParcel(parcel)
                }
                val capacity = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                }
                val free = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                }
                val used = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readDouble()
                }
                val usedByGroup = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        // Same size-then-items layout as actions and shortActions.
                        buildList<ContentUsedByGroup>(size) {
                            repeat(size) {
                                add(ContentUsedByGroup.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
                val displayAs = when (parcel.readInt()) {
                    0 -> null
                    else -> DisplayAsEnum.valueOf(parcel.readString()!!)
                }
                val backgroundPoster = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentPicture.CREATOR.createFromParcel(parcel)
                }
                val backgroundBackdrop = when (parcel.readInt()) {
                    0 -> null
                    else -> ContentPicture.CREATOR.createFromParcel(parcel)
                }
                // The last field in the layout; nothing follows it in the parcel.
                val lcn = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                // legacyPlayable is not passed here, so the rebuilt instance has it null.
                return Content(
                        id = id,
                        type = type,
                        view = view,
                        title = title,
                        epgTitle = epgTitle,
                        description = description,
                        poster = poster,
                        backdrop = backdrop,
                        availability = availability,
                        adultRating = adultRating,
                        actions = actions,
                        shortActions = shortActions,
                        subItems = subItems,
                        recommendationMeta = recommendationMeta,
                        events = events,
                        start = start,
                        end = end,
                        stream = stream,
                        showMeta = showMeta,
                        channel = channel,
                        recordingMeta = recordingMeta,
                        watched = watched,
                        initials = initials,
                        profile = profile,
                        capacity = capacity,
                        free = free,
                        used = used,
                        usedByGroup = usedByGroup,
                        displayAs = displayAs,
                        backgroundPoster = backgroundPoster,
                        backgroundBackdrop = backgroundBackdrop,
                        lcn = lcn,
                )
            }
        }
    }
}
