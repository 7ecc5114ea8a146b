/*
 * Shows the category tab bar as a list item, hiding it while the header is pinned.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab

@Composable
private fun LazyItemScope.StickyCategoryTabsItem(
    isHeaderPinned: Boolean,
    tabs: List<DetailTab>,
    viewModel: DetailViewModel,
) {
    // Visibility is the inverse of the pinned flag: pinned true gives tabBarVisible false, and
    // pinned false gives true.
    CategoryTabsWrapper(
        tabBarVisible = !isHeaderPinned,
        tabs = tabs,
        viewModel = viewModel,
    )
}
