/*
 * Base for a navigable screen: a subclass supplies a fragment factory and a ScreenType tag and may
 * override defaults for the toolbar, drawers and uniqueness, along with empty lifecycle hooks.
 * MainActivityScreenManager calls the hooks around its fragment transactions and reads the
 * settings to update the main activity's view model. The fragment is created lazily and reused.
 */
package cz.garrolix.android.screenmanager

import androidx.fragment.app.Fragment
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.activity.MainActivityViewModel.ToolbarIcon
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.util.ToolbarTitle

abstract class Screen<T : Fragment> {
    companion object {
        private val TOOLBAR_ICONS_COMMON_BASE = setOf(
                ToolbarIcon.EPG,
                ToolbarIcon.MENU)
        internal val TOOLBAR_ICONS_COMMON = TOOLBAR_ICONS_COMMON_BASE
        /**
         * Adds HOME to the common EPG and MENU icons, giving three icons.
         */
        internal val TOOLBAR_ICONS_WITH_HOME = TOOLBAR_ICONS_COMMON + ToolbarIcon.HOME
        /**
         * Mapped to the icons' action values, so this is a List of actions rather than a Set of
         * ToolbarIcon.
         */
        val TOOLBAR_ICONS_CHILD_LOCKED = setOf(
                ToolbarIcon.MENU)
                .map { it.action }
    }

    private var fragmentInstance: T? = null
    /**
     * Creates the fragment on the first call and returns that same instance afterwards, even after
     * the screen manager has removed it. The local copy lets the mutable property be returned as
     * non-null.
     */
    fun retrieveFragmentInstance(): T {
        var instance: T? = fragmentInstance
        if (instance == null) {
            instance = newFragmentInstance()
            fragmentInstance = instance
        }
        return instance
    }

    protected abstract fun newFragmentInstance(): T

    abstract fun getTag(): ScreenType

    /**
     * By default a screen is neither persistent nor unique, shows a non-overlapping toolbar, and
     * only the left drawer can be opened; the rest comes from MainActivityViewModel.Default.
     */
    open fun isPersistent() = false
    open fun isUnique() = false
    open fun isToolbarDisplayed() = true
    open fun isToolbarOverlapping() = false
    open fun getToolbarNavigationButtonAction(): MainActivityViewModel.ToolbarNavigationButtonAction =
            MainActivityViewModel.Default.toolbarNavigationButtonAction
    open fun getToolbarNavigationButtonIcon(): MainActivityViewModel.ToolbarNavigationButtonIcon =
            MainActivityViewModel.Default.toolbarNavigationButtonIcon
    open fun getToolbarTitle(): ToolbarTitle = MainActivityViewModel.Default.toolbarTitle
    open fun isLeftDrawerOpenable() = true
    open fun isRightDrawerOpenable() = false
    open fun getToolbarIcons(): Set<ToolbarIcon> = MainActivityViewModel.Default.toolbarIcons

    open fun onBeforeCreate() {}
    open fun onCreate() {}
    open fun onDestroy() {}
    open fun onAfterDestroy() {}

    open fun onBeforeShow() {}
    open fun onShow() {}
    open fun onHide() {}
    open fun onAfterHide() {}
}
