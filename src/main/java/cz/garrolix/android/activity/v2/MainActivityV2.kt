package cz.garrolix.android.activity.v2

import cz.garrolix.android.activity.common.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.activity.common.MainActivityCommon
import cz.garrolix.android.common.util.transferDeepLinkInto
import cz.garrolix.android.mobile.core.flow.MainEventBus
import cz.garrolix.android.screens.calendar.CalendarSheetManager
import cz.garrolix.android.screens.catalog.CatalogViewModel
import cz.garrolix.android.util.MainDeepLinkResolver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(BaseActivity::class)
class MainActivityV2: Hilt_MainActivityV2() {
    companion object {
        /**
         * Builds the launch intent: CLEAR_TOP finishes activities stacked above an existing
         * instance of this activity, and the deep link of the given intent is carried over.
         */
        fun getIntent(context: Context, intent: Intent, uitest: Boolean) : Intent {
            return Intent(context, MainActivityV2::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The key must match the one read back in onCreate.
                putExtra("uitest", uitest)
                intent.transferDeepLinkInto(this)
            }
        }
    }

    @Inject lateinit var common: MainActivityCommon
    @Inject lateinit var calendarSheetManager: CalendarSheetManager
    @Inject lateinit var mainDeepLinkResolver: MainDeepLinkResolver
    @Inject lateinit var catalogViewModelFactory: CatalogViewModel.Factory
    @Inject lateinit var mainEventBus: MainEventBus

    private val viewModel: MainActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate")
        // Hilt injects the @Inject fields during super.onCreate, so common is used only after this
        // call.
        super.onCreate(savedInstanceState)

        common.onCreate()

        // This is false when the extra is absent.
        val uitest = intent.getBooleanExtra("uitest", false)

        setContent {
            App(
                this,
                viewModel,
                mainEventBus,
                calendarSheetManager,
                catalogViewModelFactory,
                uitest
            )
        }

        common.attemptLogin(viewModel)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every return to the foreground, so the launch intent is resolved again each
        // time, not only at creation.
        mainDeepLinkResolver.resolve(intent)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        common.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mainDeepLinkResolver.resolve(intent)
    }
}
