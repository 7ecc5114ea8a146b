/*
 * Drawer toggle for MainActivityV1 that adds to the standard behaviour from super. It tags the
 * main toolbar with a testing id for the drawer's open or closed state. While the player is on
 * top, it blocks the video overlay when the drawer opens and allows it again when the drawer
 * closes.
 */
package cz.garrolix.android.activity.v1

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import android.view.View
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.databinding.ActivityMainBinding

internal open class MainActivityV1DrawerToggle(
    private val mainActivity: MainActivityV1,
    private val binding: ActivityMainBinding,
    drawerLayout: DrawerLayout,
    toolbar: Toolbar,
    openDrawerContentDescRes: Int,
    closeDrawerContentDescRes: Int
) : ActionBarDrawerToggle(
    mainActivity,
    drawerLayout,
    toolbar,
    openDrawerContentDescRes,
    closeDrawerContentDescRes
) {

    override fun onDrawerOpened(view: View) {
        super.onDrawerOpened(view)
        // Tests can read this tag to tell whether the menu is open.
        binding.mainToolbar.tag = TestingTag.MENU_OPENED.id

        if (mainActivity.isPlayerOnTop()) {
            mainActivity.videoFragment.viewModel.isOverlayAllowedState.value = false
        }
    }

    override fun onDrawerClosed(view: View) {
        super.onDrawerClosed(view)
        binding.mainToolbar.tag = TestingTag.MENU_CLOSED.id

        if (mainActivity.isPlayerOnTop()) {
            mainActivity.videoFragment.viewModel.isOverlayAllowedState.value = true
        }
    }
}
