/*
 * Shared base for profile screens that shows and hides a loading dialog and keeps the subclass's
 * root view above the on-screen keyboard. A subclass assigns rootView and then calls
 * setKeyboardHandling, which registers the fragment as a global layout listener on that view. On
 * each layout pass the listener reads the window's IME inset, writes it into the root view's
 * bottom margin and reports the open or closed state through keyboardStateChanged. The listener is
 * removed in onPause, so tracking stops until setKeyboardHandling runs again, and rootView and the
 * dialog are released in onDestroyView.
 */
package cz.garrolix.android.screens.profiles.base

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import cz.garrolix.android.util.extensions.showLoadingDialog

open class BaseProfileFragment : Fragment(), ViewTreeObserver.OnGlobalLayoutListener {

    protected var rootView: View? = null
    private var loadingDialog: AlertDialog? = null

    override fun onDestroyView() {
        rootView = null
        hideLoading()
        super.onDestroyView()
    }

    override fun onPause() {
        removeKeyboardChangesObserver()
        super.onPause()
    }

    override fun onGlobalLayout() {
        handleKeyboardBottomMargin()
    }

    protected fun showLoading() {
        // Returns early so a second call while the dialog is visible does not stack another dialog
        // on top.
        if (loadingDialog?.isShowing == true) return
        // With no attached context no dialog is created and loadingDialog stays null.
        loadingDialog = context?.showLoadingDialog()
    }

    protected fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * rootView must be set before calling this method
     */
    protected fun setKeyboardHandling() {
        val rootView = rootView ?: return

        // Removing before adding keeps repeated calls from registering this fragment twice on the
        // same observer.
        removeKeyboardChangesObserver()
        setKeyboardChangesObserver(rootView)
    }

    protected fun removeKeyboardChangesObserver() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    private fun setKeyboardChangesObserver(rootView: View) {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun handleKeyboardBottomMargin() {
        val rootView = rootView ?: return
        val view = activity?.window?.decorView ?: return
        // Null insets, for example before the decor view is attached, end up as a bottom inset of
        // 0, which is treated as keyboard closed.
        val insets = ViewCompat.getRootWindowInsets(view)
        val insetObj = insets?.getInsets(WindowInsetsCompat.Type.ime())
        val bottom = insetObj?.bottom ?: 0

        // Precondition: rootView must sit in a FrameLayout parent, otherwise this cast throws.
        val currentMarginParams = rootView.layoutParams as FrameLayout.LayoutParams

        // The margin is only touched when it differs, because updating layout params causes
        // another layout pass and so another onGlobalLayout call; without the check this would
        // loop.
        if (bottom != currentMarginParams.bottomMargin) {
            (rootView.layoutParams as FrameLayout.LayoutParams).setMargins(currentMarginParams.leftMargin, currentMarginParams.topMargin, currentMarginParams.rightMargin, bottom)
            // Assigning the same params object back makes the view request a new layout, so the
            // changed margin takes effect.
            rootView.layoutParams = rootView.layoutParams
        }

        val isKeyboardOpened = bottom != 0
        // Reported on every layout pass, not only when the state flips, so overrides may receive
        // the same value many times in a row.
        keyboardStateChanged(isKeyboardOpened)
    }

    protected open fun keyboardStateChanged(isKeyboardOpened: Boolean) {
    }
}
