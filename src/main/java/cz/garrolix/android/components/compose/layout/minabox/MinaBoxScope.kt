package cz.garrolix.android.components.compose.layout.minabox

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey

/**
 * Place and size of one item on the plane, in pixels. A sticky axis keeps the item at its own
 * coordinate on screen instead of moving it with the scroll on that axis.
 */
data class MinaBoxItem(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val stickyX: Boolean = false,
    val stickyY: Boolean = false,
)

/**
 * Where the items of a [MinaBox] are registered, group by group, in drawing order.
 */
interface MinaBoxScope {
    /**
     * Adds [itemCount] items; [boxedItem] gives each one's place, [key] its stable key (the
     * position in the box when null) and [content] draws it. Indexes passed in are local to this
     * group.
     */
    fun items(
        itemCount: Int,
        boxedItem: (index: Int) -> MinaBoxItem,
        key: ((index: Int) -> Any)? = null,
        content: @Composable (index: Int) -> Unit,
    )
}

/**
 * The registered groups flattened into one item list: global index = group start + local index.
 */
internal class MinaBoxContent : MinaBoxScope {
    private class Group(
        val start: Int,
        val count: Int,
        val boxedItem: (Int) -> MinaBoxItem,
        val key: ((Int) -> Any)?,
        val content: @Composable (Int) -> Unit,
    )

    private val groups = mutableListOf<Group>()

    var itemCount = 0
        private set

    override fun items(
        itemCount: Int,
        boxedItem: (index: Int) -> MinaBoxItem,
        key: ((index: Int) -> Any)?,
        content: @Composable (index: Int) -> Unit,
    ) {
        if (itemCount <= 0) return
        groups += Group(this.itemCount, itemCount, boxedItem, key, content)
        this.itemCount += itemCount
    }

    /** Places of all items by global index, worked out once per content. */
    val boxes: List<MinaBoxItem> by lazy {
        groups.flatMap { group -> List(group.count) { group.boxedItem(it) } }
    }

    private fun groupOf(index: Int): Group = groups.last { it.start <= index }

    fun key(index: Int): Any {
        val group = groupOf(index)
        return group.key?.invoke(index - group.start) ?: getDefaultLazyLayoutKey(index)
    }

    @Composable
    fun Item(index: Int) {
        val group = groupOf(index)
        group.content(index - group.start)
    }
}
