package cz.garrolix.android.api_content.response.query

import cz.garrolix.android.entities.content.ContentAudioLang
import cz.garrolix.android.entities.content.ContentCustomization
import cz.garrolix.android.entities.content.ContentUserInfo

/**
 * The user info of the content API, for both the mobile query (user info and audio languages) and
 * the TV one (which adds the customization).
 */
data class UserInfoResponse(
    val userInfo: ContentUserInfo? = null,
    val audioLangs: List<ContentAudioLang> = emptyList(),
    val customization: ContentCustomization? = null
)
