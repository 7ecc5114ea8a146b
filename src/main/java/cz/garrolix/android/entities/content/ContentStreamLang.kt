/*
 * An audio or subtitle language; ContentStream joins its non-empty titles for display.
 */
package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ContentStreamLang(
    val title: String? = null
) : Parcelable
