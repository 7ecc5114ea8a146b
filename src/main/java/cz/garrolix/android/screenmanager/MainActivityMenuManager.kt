/*
 * Rebuilds the main activity's options menu each time updateMenu runs. It translates the titles of
 * known items and hides every item except the media route one. It then shows and tints only the
 * items whose actions are in the view model's toolbarIcons, and sets up the cast button when the
 * player or home screen is on top. The view model comes from the activity through
 * ViewModelProvider, the same way the screen manager gets the one it posts toolbar settings to, so
 * the menu follows the last screen shown.
 */
package cz.garrolix.android.screenmanager

import android.graphics.PorterDuff
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.facebook.FacebookSdk
import com.google.android.gms.cast.framework.CastButtonFactory
import cz.garrolix.android.R
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.mobile.core.util.ScreenType
import javax.inject.Inject
import timber.log.Timber

class MainActivityMenuManager @Inject constructor(private val activity: FragmentActivity,
                                                  private val screenManager: MainActivityScreenManager,
                                                  private val stringProvider: StringProvider) {
    private val mainActivityViewModel = ViewModelProvider(activity).get(MainActivityViewModel::class.java)

    /**
     * Builds a list of the menu's items by index, from 0 up to size() minus one.
     */
    private fun Menu.getItems() = (0 until size()).map { getItem(it) }

    /**
     * The order matters: everything but the media route item is hidden first, so only the icons of
     * the current screen end up visible.
     */
    fun updateMenu(menu: Menu) {
        translateMenuItems(menu)
        setAllMenuItemsInvisible(menu)
        setMenuItemsVisibilityAndIcon(menu)
        updateChromecastIcon(menu)
    }

    private fun translateMenuItems(menu: Menu) {
        // Items with any other id leave the when through return@forEach and keep their existing
        // title.
        menu.getItems().forEach { item ->
            val translation = when (item.itemId) {
                R.id.action_home -> Translation.HOME
                R.id.action_epg -> Translation.TV_GUIDE
                R.id.action_programs -> Translation.CHANNEL_LIST
                R.id.action_menu -> Translation.SETTINGS
                R.id.media_route_menu_item -> Translation.CHROMECAST
                else -> return@forEach
            }
            item.title = stringProvider.translate(translation)
        }
    }

    private fun setAllMenuItemsInvisible(menu: Menu) {
        // The media route item is skipped, so this pass never changes its visibility.
        menu.getItems().forEach { item ->
            if (item.itemId != R.id.media_route_menu_item) {
                item.isVisible = false
            }
        }
    }

    private fun setMenuItemsVisibilityAndIcon(menu: Menu) {
        // If toolbarIcons holds no value yet, nothing is shown and every item hidden above stays
        // hidden.
        mainActivityViewModel.toolbarIcons.value?.forEach {
            menu.findItem(it.action).isVisible = true
            // SRC_ATOP paints the grey only over the icon's opaque pixels and keeps its shape;
            // items without an icon are shown untinted.
            menu.findItem(it.action).icon?.setColorFilter(ContextCompat.getColor(activity, R.color.lightest_grey), PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun updateChromecastIcon(menu: Menu) {
        // The cast button is set up only while the player or home screen is on top; with an empty
        // history, home counts as the top screen.
        if (screenManager.isScreenOnTop(ScreenType.PLAYER) || screenManager.isScreenOnTop(ScreenType.HOME)) {
            try {
                // IllegalArgumentException and IllegalStateException are rethrown unchanged. Any
                // other RuntimeException is logged and swallowed, so the menu is still shown, just
                // without the cast button set up. The specific catches must come first because
                // both are subclasses of RuntimeException.
                CastButtonFactory.setUpMediaRouteButton(FacebookSdk.getApplicationContext(), menu, R.id.media_route_menu_item)
            } catch (e: IllegalArgumentException) {
                throw e
            } catch (e: IllegalStateException) {
                throw e
            } catch (e: RuntimeException) {
                Timber.e(e, "CastButtonFactory.setUpMediaRouteButton() failed with unexpected exception")
            }
        }
    }
}
