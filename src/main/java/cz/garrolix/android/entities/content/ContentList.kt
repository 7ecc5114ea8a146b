package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ContentList(
    val nodes: List<Content>? = null,
    val pageInfo: ContentPageInfo? = null
) : Parcelable {
    // Holds the CREATOR extension (ContentCreators.kt) that Content reads them back with
    companion object


    /**
     * The nodes without repeats of an id already listed (the first one stays); nodes without an id
     * are kept.
     */
    @IgnoredOnParcel
    val uniqueNodes: List<Content>?
        get() {
            val seen = HashSet<String>()
            return nodes?.filter { it.id == null || seen.add(it.id) }
        }
}
