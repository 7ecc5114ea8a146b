package cz.garrolix.androidapi.model

import com.squareup.moshi.Json
import cz.garrolix.android.entities.profile.ProfileAvatar

/**
 * api/get-default-profile-images: the avatars a profile can take. The server sends a list; [images]
 * keys them by their id.
 */
data class DefaultProfileImagesResponse(
    @Json(name = "images") val imageList: List<ProfileAvatar> = emptyList()
) {
    val images: Map<Long, ProfileAvatar>
        get() = imageList.associateBy { it.id }
}
