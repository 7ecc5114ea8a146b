/*
 * Shows the main toolbar on the navigation bar background, with the app name as the title unless
 * another title is given. It also builds the standard toolbar actions: a search icon, then a
 * profile image loaded from a URL, each wired to its own click callback.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.garrolix.android.activity.v2.navigation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.garrolix.android.R
import cz.garrolix.android.screens.add_device.components.ToolbarItem
import cz.garrolix.android.screens.add_device.components.Toolbar
import resources.figma.Colors

@Composable fun MainToolbar(title: String? = null, scrollBehavior: TopAppBarScrollBehavior? = null, toolbarItems: List<ToolbarItem> = emptyList()) {

    // Only a null title falls back to the app name, so an empty string is shown as is.
    val toolbarTitle = if (title != null) {
        title
    } else {
        stringResource(R.string.app_name)
    }

    Toolbar(
        title = toolbarTitle,
        backgroundColor = Colors.navBars_bg_Dark,
        scrollBehavior = scrollBehavior,
        buttons = toolbarItems
    ) {
    }
}

fun getMainToolbarItems(profileIconUrl: String, onSearchClick: () -> Unit, onProfileClick: () -> Unit): List<ToolbarItem> = listOf(
    ToolbarItem.ToolbarIcon(icon = R.drawable.ic_search, onClick = onSearchClick),
    ToolbarItem.ToolbarImage(url = profileIconUrl, onClick = onProfileClick)
)
