package cz.garrolix.androidapi.util

import com.squareup.moshi.Moshi
import cz.garrolix.android.common.util.lowerCaseUsingDefaultLocale
import cz.garrolix.android.entities.playbase.Channel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * JSON bodies of api/set-channel-sort.
 */
object PostBodyHelper {

    private val JSON = "application/json; charset=utf-8".toMediaType()

    private val mapAdapter = Moshi.Builder().build().adapter(Map::class.java)

    /**
     * The channels' order (and favourites) of one channel type, for [profileId] or, when null, the
     * session's profile.
     */
    fun buildChannelSortPostBody(
        channels: List<Channel>,
        channelType: Channel.ChannelType,
        profileId: Long?
    ): RequestBody {
        val body = linkedMapOf<String, Any>(
            "channels" to channels.map { it.id },
            "type" to channelType.toString().lowerCaseUsingDefaultLocale()
        )
        if (profileId != null) body["profileId"] = profileId
        return mapAdapter.toJson(body).toRequestBody(JSON)
    }

    /**
     * The channels picked for a profile, of every type.
     */
    fun buildProfileChannelPickerPostBody(channels: List<Channel>, profileId: Long): RequestBody {
        val body = linkedMapOf<String, Any>(
            "channels" to channels.map { mapOf("id" to it.id) },
            "profileId" to profileId
        )
        return mapAdapter.toJson(body).toRequestBody(JSON)
    }
}
