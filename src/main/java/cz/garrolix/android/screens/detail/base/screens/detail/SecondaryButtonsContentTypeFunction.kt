/*
 * Turns a per-item content-type lookup into an index-based one by reading items at that position.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

private class SecondaryButtonsContentTypeFunction(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override operator fun invoke(it: Int): Any? = contentType.invoke(items[it])
}
