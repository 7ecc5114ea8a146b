/*
 * Shows the "more info" tab as a list item by passing that tab's title, description, metadata and
 * persons to DetailMoreInfo.
 */
package cz.garrolix.android.screens.detail.base.screens.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.garrolix.android.screens.detail.base.screens.detail.tabs.DetailMoreInfo
import cz.garrolix.android.screens.detail.base.wrappers.DetailTab

@Composable
internal fun LazyItemScope.DetailMoreInfoItem(activeTabOnIndex: DetailTab) {
    // The caller must pass a DetailTab.MoreInfo; any other DetailTab makes this cast throw
    // ClassCastException, and after the cast the remaining fields are read through a smart cast.
    DetailMoreInfo(
        (activeTabOnIndex as DetailTab.MoreInfo).innerTitle,
        activeTabOnIndex.description,
        activeTabOnIndex.metaDataItems,
        activeTabOnIndex.personsWrapper,
    )
}
