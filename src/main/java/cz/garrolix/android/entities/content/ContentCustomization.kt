package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Content based customization.
 *
 * @property additionalKeyboardLanguages List of content defined keyboard languages.
 * @property defaultKeyboardLanguageID Default keyboard language ID, reference to additionalKeyboardLanguages.id properties.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentCustomization(val additionalKeyboardLanguages: List<ContentKeyboardLanguage>, val defaultKeyboardLanguageID: String?) : Parcelable
