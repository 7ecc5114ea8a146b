/*
 * Keeps the main activity's navigation as a stack of Screen objects, each backed by one fragment
 * in a single container. The home screen is added once by initialize and lives beneath the stack,
 * not in it. Pushing hides the current top and adds the new fragment, going back removes the top
 * and shows the one below, and suspending hides the top and parks it by tag until wakeScreen
 * pushes it back. Each fragment transaction here is followed by executePendingTransactions, so the
 * change takes effect before the next hooks run; showing or inserting a screen also posts its
 * toolbar and drawer settings to MainActivityViewModel.
 */
package cz.garrolix.android.screenmanager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.R
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.screens.HomeScreen
import cz.garrolix.android.screens.left_drawer.LeftDrawerFragment
import dagger.hilt.android.scopes.ActivityScoped
import java.util.Stack
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

@ActivityScoped
class MainActivityScreenManager @Inject constructor(private val fragmentManager: FragmentManager,
                                                    private val homeScreen: HomeScreen,
                                                    activity: FragmentActivity,
                                                    @Named("mainActivityFragmentContainerId") private val containerId: Int) {
    private val mainActivityViewModel = ViewModelProvider(activity).get(MainActivityViewModel::class.java)

    /**
     * The last pushed screen is the top; homeScreen is never pushed, so an empty stack means home
     * is on top.
     */
    private val screenHistory = Stack<Screen<*>>()
    /**
     * Suspended screens are out of the history, but their fragments stay added and hidden;
     * suspending a second screen with the same tag replaces the first in this map.
     */
    private val suspendedScreens = mutableMapOf<ScreenType, Screen<*>>()
    /**
     * One action per tag; goBack takes it out and runs it once no screen with that tag is left in
     * the history.
     */
    private val backActions = mutableMapOf<ScreenType, () -> Unit>()

    fun <T : Fragment> addScreen(screen: Screen<T>, backAction: (() -> Unit)? = null) {

        // For a unique screen already in the history, the topmost screen with the same tag is
        // removed and the screens above it are restored in their old order. For example, with [A,
        // U, B] and B on top, adding U moves B aside, removes U, and pushes B back, giving [A, B].
        // The new U is then pushed, giving [A, B, U].
        if (screen.isUnique() && getScreen(screen.getTag()) != null) {
            val tempStack = Stack<Screen<*>>()
            while (!screenHistory.isEmpty()) {
                val topScreenTemp = screenHistory.pop()
                if (topScreenTemp.getTag() == screen.getTag()) {
                    removeScreen(topScreenTemp)
                    break
                } else {
                    tempStack.push(topScreenTemp)
                }
            }
            while (!tempStack.isEmpty()) {
                screenHistory.push(tempStack.pop())
            }
        }

        // This hides whatever is on top after any unique removal, which is the home screen when
        // the history is empty.
        val topScreen = if (screenHistory.isNotEmpty()) screenHistory.peek() else homeScreen
        hideScreen(topScreen)

        // A null backAction keeps any action already stored for this tag; a non-null one replaces
        // it.
        backAction?.let { backActions[screen.getTag()] = it }
        insertScreen(screen, true)
    }

    // @return false if there was no screen in history, nothing happens
    fun goBack(): Boolean {
        if (screenHistory.isNotEmpty()) {
            val screen = screenHistory.pop()
            val tag = screen.getTag()
            removeScreen(screen)

            if (screenHistory.isNotEmpty()) {
                val screenBefore = screenHistory.peek()
                showScreen(screenBefore)
            } else {
                showScreen(homeScreen)
            }

            // The action is removed before it runs, so it fires at most once, and only after the
            // last screen with this tag has left the history.
            backActions[tag]?.let {
                if (!hasScreen(tag)) {
                    backActions.remove(tag)
                    it.invoke()
                }
            }
            return true
        }
        return false
    }

    // @return false if there was no screen to clear
    fun goHome(): Boolean {
        val hadScreens = screenHistory.isNotEmpty()
        // clearHistory drops all back actions without running them.
        clearHistory()

        showScreen(homeScreen)
        return hadScreens
    }

    // @return false if there was no screen to suspend
    fun suspendTopScreen(): Boolean {
        if (screenHistory.isNotEmpty()) {
            val screen = screenHistory.pop()

            suspendedScreens[screen.getTag()] = screen

            hideScreen(screen)

            if (screenHistory.isNotEmpty()) {
                val screenBefore = screenHistory.peek()
                showScreen(screenBefore)
            } else {
                showScreen(homeScreen)
            }

            return true
        }
        return false
    }

    // @return false if there was no screen to wake up
    fun wakeScreen(tag: ScreenType): Boolean {
        val suspendedScreen = suspendedScreens[tag]
        if (suspendedScreen != null) {
            val screenBefore = if (screenHistory.isNotEmpty()) screenHistory.peek() else homeScreen

            hideScreen(screenBefore)

            suspendedScreens.remove(tag)

            screenHistory.push(suspendedScreen)

            showScreen(suspendedScreen)
            return true
        }
        return false
    }

    /**
     * A null list is treated like an empty one, so every screen is removed. Kept screens go
     * through two stacks, which restores their order. For example, with [A, B, C], C on top and A
     * and C kept: C is kept, B is removed and A is kept, leaving [C, A] on the temporary stack.
     * Popping that back gives [A, C].
     */
    fun clearHistory(screensToKeep: List<Screen<*>>? = emptyList()) {
        backActions.clear()

        val stackToKeep = Stack<Screen<*>>()
        while (screenHistory.isNotEmpty()) {
            val screen = screenHistory.pop()
            if (screensToKeep?.find { it.getTag() == screen.getTag() } != null) {
                // screen to keep, let's push it to temporary stack
                stackToKeep.push(screen)
            } else {
                // remove immediately from history
                removeScreen(screen)
            }
        }
        // push all screens with keep flag to screen history stack

        while (!stackToKeep.isEmpty()) {
            screenHistory.push(stackToKeep.pop())
        }
    }

    // if there are no screens in history, returns the home screen
    fun getTopScreen(): Screen<*> {
        return if (screenHistory.isEmpty()) homeScreen else screenHistory.peek()
    }

    // if there are no screens in history, checks the home screen
    fun isScreenOnTop(tag: ScreenType): Boolean {
        return getTopScreen().getTag() == tag
    }

    // if there are no screens with this tag in history, would return null
    fun getScreen(tag: ScreenType): Screen<*>? {
        // The scan runs from the bottom of the stack up, so if a tag appears more than once, the
        // oldest screen with it is returned.
        return screenHistory.toList()
                .firstOrNull { it.getTag() == tag }
    }

    // if there are no screens with this tag in history, would return false
    fun hasScreen(tag: ScreenType): Boolean {
        return getScreen(tag) != null
    }

    fun initialize() {
        // Home is added without being pushed, so history operations never remove it; only destroy
        // does.
        insertScreen(homeScreen, false)
    }

    fun destroy() {
        clearHistory()
        removeScreen(homeScreen)
    }

    fun showDialog(fragment: DialogFragment, tag: String) {
        // Any fragment with the same tag is removed synchronously first, so at most one fragment
        // per tag exists after the add.
        fragmentManager.findFragmentByTag(tag)?.let {
            fragmentManager.beginTransaction().remove(it).commit()
            fragmentManager.executePendingTransactions()
        }
        fragmentManager.beginTransaction().add(fragment, tag).commit()
        fragmentManager.executePendingTransactions()
    }

    @Deprecated("To be replaced with ViewModels")
    fun getLeftDrawerFragment(): LeftDrawerFragment {
        // The cast throws if no fragment has this id or if the fragment has another type.
        return fragmentManager.findFragmentById(R.id.left_drawer) as LeftDrawerFragment
    }

    /**
     * Called on insert and show but not on hide, so the view model holds the settings of the
     * screen shown last.
     */
    private fun updateMainActivity(screen: Screen<*>) {
        mainActivityViewModel.isToolbarDisplayed.postValue(screen.isToolbarDisplayed())
        mainActivityViewModel.toolbarTitle.postValue(screen.getToolbarTitle())
        mainActivityViewModel.toolbarNavigationButtonIcon.postValue(screen.getToolbarNavigationButtonIcon())
        mainActivityViewModel.toolbarNavigationButtonAction.postValue(screen.getToolbarNavigationButtonAction())
        mainActivityViewModel.toolbarIcons.postValue(screen.getToolbarIcons())
        mainActivityViewModel.isLeftDrawerOpenable.postValue(screen.isLeftDrawerOpenable())
        mainActivityViewModel.isRightDrawerOpenable.postValue(screen.isRightDrawerOpenable())
        mainActivityViewModel.isToolbarOverlapping.postValue(screen.isToolbarOverlapping())
    }

    private val enterAnim = R.anim.fade_in_medium
    private val exitAnim = R.anim.fade_out_medium
    /**
     * The hooks run in a fixed order: onBeforeCreate and onBeforeShow before the fragment is
     * added, then settings are posted, then onCreate and onShow once the fragment is attached.
     */
    private fun <T : Fragment> insertScreen(screen: Screen<T>, addToHistory: Boolean) {
        screen.onBeforeCreate()
        screen.onBeforeShow()
        if (addToHistory) screenHistory.push(screen)
        val fragment: T = screen.retrieveFragmentInstance()

        Timber.d("Creating and displaying %s", screen.getTag())
        fragmentManager.beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim)
                .add(containerId, fragment)
                .commit()
        fragmentManager.executePendingTransactions()

        updateMainActivity(screen)
        screen.onCreate()
        screen.onShow()
    }

    /**
     * onHide and onDestroy run before the removal, and onAfterHide and onAfterDestroy run only
     * after executePendingTransactions has applied it.
     */
    private fun <T : Fragment> removeScreen(screen: Screen<T>) {
        screen.onHide()
        screen.onDestroy()
        val fragment: T = screen.retrieveFragmentInstance()
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim)
                .remove(fragment)
                .commit()
        fragmentManager.executePendingTransactions()
        screen.onAfterHide()
        screen.onAfterDestroy()
    }

    /**
     * Uses show rather than add, so the screen's fragment must already have been added by
     * insertScreen.
     */
    private fun <T : Fragment> showScreen(screen: Screen<T>) {
        screen.onBeforeShow()
        val singleFragment: T = screen.retrieveFragmentInstance()
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim)
                .show(singleFragment)
                .commit()
        fragmentManager.executePendingTransactions()
        updateMainActivity(screen)
        screen.onShow()
    }

    /**
     * Hides without removing, so the fragment and its state stay in the container for a later
     * showScreen.
     */
    private fun <T : Fragment> hideScreen(screen: Screen<T>) {
        screen.onHide()
        val singleFragment: T = screen.retrieveFragmentInstance()
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim)
                .hide(singleFragment)
                .commit()
        fragmentManager.executePendingTransactions()
        screen.onAfterHide()
    }
}
