/*
 * Turns a per-item key lookup into an index-based one by reading items at that position.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

private class SecondaryButtonsKeyFunction(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override operator fun invoke(it: Int): Any = key.invoke(items[it])
}
