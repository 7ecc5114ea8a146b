/*
 * Base for option screens that show a list of options and a hideable bottom sheet of multi-choice
 * options, both held in one settings binding. onCreateView inflates the binding, then wires the
 * scrim, toolbar, main list and bottom sheet, and only then subscribes to bus events. Subclasses
 * supply the toolbar setup and the logic for hiding the sheet. Confirmation either shows a restart
 * dialog or starts the notification permission request, keeping the caller's callback in a field
 * until the request's completion lambda runs it. View-scoped state is released in onDestroyView,
 * while the permission launcher lives from onCreate to onDestroy.
 */
package cz.garrolix.android.base

import android.app.AlertDialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.components.view.adapter.MultiOptionsAdapter
import cz.garrolix.android.components.view.adapter.OptionsAdapter
import cz.garrolix.android.databinding.FragmentSettingsBinding
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.screens.permission.PermissionContext
import cz.garrolix.android.screens.settings.base.wrapper.OptionWrapper
import cz.garrolix.android.util.NotificationPermissionUtil
import cz.garrolix.android.util.registerDefaultPermissionResult
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseOptionsFragment : Fragment() {

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var mainRxBus: MainRxBus

    @Inject
    lateinit var notificationPermissionUtil: NotificationPermissionUtil<Unit>

    @Inject
    lateinit var optionsAdapter: OptionsAdapter

    @Inject
    lateinit var multiOptionsAdapter: MultiOptionsAdapter

    protected var binding: FragmentSettingsBinding? = null

    private var bottomSheet: BottomSheetBehavior<View>? = null
    private var notificationResult: ActivityResultLauncher<String>? = null
    /**
     * Set only by the PERMISSION branch of showConfirmationDialog and consumed once by the
     * completion lambda in requestNotificationPermissionIfNeeded. A second confirmation before
     * completion replaces the first, so only the latest callback runs.
     */
    private var pendingNotificationResult: (() -> Unit)? = null

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions when the view is recreated.
     */
    private val viewDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so the launcher survives view recreation and is
        // dropped only in onDestroy.
        notificationResult = registerDefaultPermissionResult(mainRxBus, stringProvider, requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Stored in the field for showMessage and onDestroyView, while the local val gives
        // non-null access during setup.
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)
            .also { this.binding = it }

        binding.scrimLayout.scrim.setOnClickListener {
            triggerHideBottomSheet()
        }

        setToolbar(binding.toolbar)

        setListAdapter(binding)

        setUpOptionsBottomSheet(binding)

        // Subscriptions come last, so any event they react to finds the views and adapters already
        // wired.
        subscribeData()

        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a configuration change, the subclass decides whether a sheet with nothing to show
        // should be hidden.
        hideBottomSheetIfEmpty()
    }

    override fun onDestroyView() {
        pendingNotificationResult = null
        viewDisposables.clear()
        bottomSheet = null
        // The injected adapters can outlive this view, so they are detached before the binding is
        // dropped to stop the lists being kept alive through them.
        binding?.list?.adapter = null
        binding?.bottomSheetOptions?.list?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        notificationResult = null
        super.onDestroy()
    }

    protected open fun setListAdapter(binding: FragmentSettingsBinding) {
        binding.list.run {
            adapter = optionsAdapter
            layoutManager = LinearLayoutManager(context)
            // With no item animator, list updates are applied without change animations.
            itemAnimator = null
        }
    }

    private fun subscribeData() {
        viewDisposables.addAll(
            notificationPermissionUtil.subscribeOnIntroPermission {
                // Here pendingNotificationResult is usually null, so only the permission request
                // runs and no confirmation callback fires.
                requestNotificationPermissionIfNeeded()
            },
            mainRxBus.permissionBottomSheetClosedEvent.subscribe {
                // A closed permission sheet makes the utility drop whatever request data it was
                // holding.
                notificationPermissionUtil.discardPendingData()
            },
        )
    }

    private fun setUpOptionsBottomSheet(binding: FragmentSettingsBinding) {
        // The sheet starts hidden, and skipCollapsed makes it move straight between expanded and
        // hidden.
        bottomSheet = BottomSheetBehavior.from(binding.bottomSheetOptions.root)
        bottomSheet?.run {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        bottomSheet?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Runs the subclass hide logic when the sheet is dragged away as well, not only
                // when the scrim is tapped.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    triggerHideBottomSheet()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        binding.bottomSheetOptions.list.run {
            layoutManager = LinearLayoutManager(context)
            adapter = multiOptionsAdapter
        }
    }

    abstract fun setToolbar(toolbar: Toolbar)

    abstract fun triggerHideBottomSheet()

    abstract fun hideBottomSheetIfEmpty()

    protected fun showMessage(message: String) {
        binding?.root?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).apply {
                // Lets longer messages wrap to three lines instead of the Snackbar default.
                this.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = 3
            }.show()
        }
    }

    /**
     * Show a confirmation dialog depending on the given type,
     * and trigger the callback if OK was clicked.
     * @param type The type of confirmation behavior
     * @param onConfirm Action to be triggered once the confirmation dialog is unnecessary, or OK was clicked
     */
    protected fun showConfirmationDialog(type: OptionWrapper.ConfirmationType, onConfirm: () -> Unit) {
        when (type) {
            OptionWrapper.ConfirmationType.RESTART -> showRestartConfirmationDialog(onConfirm)
            OptionWrapper.ConfirmationType.PERMISSION -> {
                pendingNotificationResult = onConfirm
                requestNotificationPermissionIfNeeded()
            }
        }
    }

    /**
     * Show a dialog warning the user that the app will need to restart for the setting to take effect
     * @param onConfirm Action to be triggered on dialog confirmation
     */
    private fun showRestartConfirmationDialog(onConfirm: () -> Unit) {
        // Cancelling or tapping outside closes the dialog without calling onConfirm; only the
        // positive button runs it.
        AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setCancelable(true)
            .setTitle(stringProvider.tr(Translation.RESTART_REQUIRED))
            .setMessage(stringProvider.tr(Translation.THE_APP_WILL_BE_RESTARTED))
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .create()
            .show()
    }

    /**
     * Request the notification permission if needed
     */
    private fun requestNotificationPermissionIfNeeded() {
        // The completion lambda invokes the stored callback and then nulls it, so each stored
        // callback runs at most once.
        notificationPermissionUtil.requestNotificationPermissionIfNeeded(
            activity,
            PermissionContext.GENERAL,
            Unit,
            { pendingNotificationResult?.invoke(); pendingNotificationResult = null },
            notificationResult,
        )
    }

}
