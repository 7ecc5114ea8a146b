/*
 * Describes the player screen to the screen manager: it creates a VideoFragment and takes the
 * toolbar title, the toolbar icons and whether the right drawer can open from whether that
 * fragment's view model holds a current playback. Hiding the screen reposts the current
 * connectivity state on the network-change bus. Destroying it posts a home-button event and then
 * releases the fragment's player.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.video.drawer.VideoFragment
import cz.garrolix.android.util.ToolbarTitle
import cz.garrolix.android.utils.netinfo.NetInfo
import javax.inject.Inject

class VideoScreen @Inject constructor(
    private val netInfo: NetInfo,
    private val mainRxBus: MainRxBus
) : Screen<VideoFragment>() {

    override fun getTag() = ScreenType.PLAYER

    override fun newFragmentInstance() = VideoFragment()

    override fun getToolbarTitle(): ToolbarTitle {
        // With no current playback the title falls back to the main activity's default title; a
        // playback whose playable has a null title gives an empty title, not the default.
        val playback: Playback = retrieveFragmentInstance().viewModel.currentPlaybackState.getValue() ?: return MainActivityViewModel.Default.toolbarTitle

        return ToolbarTitle(playback.playable.title ?: "")
    }

    /**
     * The programs icon is added only while a playback exists, the same condition that lets the
     * right drawer open.
     */
    override fun getToolbarIcons() =
            if (retrieveFragmentInstance().viewModel.currentPlaybackState.getValue() != null) {
                TOOLBAR_ICONS_COMMON + listOf(MainActivityViewModel.ToolbarIcon.HOME, MainActivityViewModel.ToolbarIcon.PROGRAMS)
            } else {
                TOOLBAR_ICONS_COMMON + listOf(MainActivityViewModel.ToolbarIcon.HOME)
            }

    override fun isRightDrawerOpenable(): Boolean {
        return retrieveFragmentInstance().viewModel.currentPlaybackState.getValue() != null
    }

    override fun isToolbarOverlapping() = true

    override fun isUnique() = true

    override fun onHide() {
        mainRxBus.networkChangeEvent.post(netInfo.isConnected())
    }

    override fun onDestroy() {
        mainRxBus.homeButtonEvent.post()
        retrieveFragmentInstance().releasePlayer()
    }
}
