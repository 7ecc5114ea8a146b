/*
 * Pairs an audio language code with its title, read from JSON and parcelable between Android
 * components.
 */
package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ContentAudioLang(
    val code: String,
    val title: String
) : Parcelable
