/*
 * Shows an alert as a bottom-anchored Compose panel inside a fragment, reading the first alert's
 * AlertData from the fragment arguments. A NavHost with one route stacks nested alerts. Each entry
 * gets its own AlertViewModel, which is fed either the fragment argument or data looked up by id
 * through AlertScreenArgsProvider. The view model drives the visible content through collected
 * state (title, description, URL, loading, buttons). It also emits events, observed against the
 * lifecycle owner, that push a nested alert, unwind to the first one, show a toast or finish the
 * activity. The arguments must be set, as newInstance does, before onCreateView runs.
 */
package cz.garrolix.android.screens.alert

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavType
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import cz.garrolix.android.R
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.WebPageOpenHelper
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.components.compose.composable.PartClickableText
import cz.garrolix.android.components.view.DetailButton
import cz.garrolix.android.entities.alert.AlertData
import cz.garrolix.android.screens.add_device.components.LoadingState
import cz.garrolix.android.screens.add_device.components.MoreStepsLoading
import cz.garrolix.android.screens.alert.args.AlertScreenArgsProvider
import cz.garrolix.android.ui.compose.getStringNavArg
import cz.garrolix.android.utils.ToastFactory
import com.garrolix.android.components.PrimaryButton
import resources.figma.Colors
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills the injected fields before the view is created, so the composables below can use them
 * freely.
 */
@AndroidEntryPoint(Fragment::class)
class AlertFragment : Hilt_AlertFragment() {

    @Inject
    lateinit var alertScreenArgsProvider: AlertScreenArgsProvider

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var toastFactory: ToastFactory

    @Inject
    lateinit var webPageOpenHelper: WebPageOpenHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws IllegalStateException when there are no arguments or no AlertData under
        // ALERT_ARG.
        val data = arguments?.let { BundleCompat.getParcelable(it, ALERT_ARG, AlertData::class.java) }
            ?: error("Arguments cannot be null.")
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment view's lifecycle rather than window detachment, so the
            // composition ends together with the fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AlertRoot(data)
            }
        }
    }

    @Composable
    private fun AlertRoot(data: AlertData) {
        // Full width, with content aligned to the bottom and only the top corners rounded, giving
        // the panel its sheet-like shape.
        val bgModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
            .background(
                Colors.gray_900_Dark,
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )

        Column(
            modifier = bgModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val navHostController = rememberNavController()
            // Every alert, including nested ones, uses this same route; they differ only in the
            // optional id argument.
            NavHost(navController = navHostController, startDestination = AlertNavScreen.Alert.route) {
                composable(
                    route = AlertNavScreen.Alert.route,
                    arguments = listOf(navArgument("arg.id") {
                        type = NavType.StringType
                        // The start destination is entered without an id, so it reads null here
                        // and falls back to the fragment's data.
                        nullable = true
                    })
                ) { navBackStackEntry ->

                    // Nested alerts carry their args in the route; the first one uses the fragment argument
                    val name = navBackStackEntry.getStringNavArg("arg.id")
                    val navData = if (name != null) {
                        // The id is one produced by createArg when the view model asked to open a
                        // nested alert.
                        alertScreenArgsProvider.requireArg(name)
                    } else data

                    // The view model is scoped to this back stack entry, so each nested alert
                    // keeps separate state, and popping the entry clears it.
                    val alertViewModel = hiltViewModel<AlertViewModel>()
                    AlertScreen(alertViewModel, navData, navHostController)
                }
            }
        }
    }

    @Composable
    private fun AlertScreen(viewModel: AlertViewModel, data: Parcelable, navHostController: NavHostController) {

        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            val title by viewModel.title.collectAsState()
            // Empty strings hide the element instead of leaving blank padding.
            if (title.isNotEmpty()) { Title(title) }

            val description by viewModel.description.collectAsState()
            if (description.isNotEmpty()) { Description(description) }

            val prettyUrl by viewModel.prettyUrl.collectAsState()
            prettyUrl?.let {
                PrettyUrl(it)
            }

            val loading by viewModel.loading.collectAsState()
            // The spinner shows for any non-IDLE state, and the buttons only when IDLE, so the two
            // never show at once.
            AnimatedVisibility(loading != LoadingState.IDLE) {
                MoreStepsLoading(
                    modifier = Modifier
                        .padding(top = 32.dp, bottom = 120.dp)
                        .size(160.dp),
                    loadingState = loading
                )
            }

            val buttons by viewModel.buttons.collectAsState()

            AnimatedVisibility(loading == LoadingState.IDLE && buttons.isNotEmpty()) {
                Buttons(buttons)
            }
        }

        // Back presses on this destination go to the view model, which decides whether to go back,
        // unwind or shut down.
        BackHandler {
            viewModel.onBackPressed()
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on data, so the observers are set up and init runs when a destination first
        // composes. The observers are registered before init, so events emitted during init are
        // received.
        LaunchedEffect(data) {

            viewModel.openAlertScreen.observe(lifecycleOwner) {
                val arg = alertScreenArgsProvider.createArg(it)
                // Pushes another entry of the same route, whose argument is resolved back into
                // data by the destination block.
                navHostController.safeNavigate(AlertNavScreen.Alert.createRoute(arg))
            }

            viewModel.goBackToInit.observe(lifecycleOwner) {
                // Pops until only the start destination remains. For example, a stack of [first,
                // a, b] takes two pops. The break stops the loop if a pop fails, which would
                // otherwise spin forever.
                while (navHostController.previousBackStackEntry != null) {
                    if (!navHostController.popBackStack()) break
                }
            }

            viewModel.showMessage.observe(lifecycleOwner) {
                toastFactory.make(it, Toast.LENGTH_LONG).show()
            }

            // Finishes the whole host activity, not only this fragment.
            viewModel.shutdown.observe(lifecycleOwner) { activity?.finish() }

            viewModel.init(data)
        }
    }

    @Composable
    private fun Title(title: String) {
        Text(
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 52.dp),
            text = title,
            color = Colors.gray_100_Dark,
            fontSize = 24.sp,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun Description(desc: String) {
        Text(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            text = desc,
            color = Colors.gray_200_Dark,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun PrettyUrl(prettyUrl: AlertUrlWrapper) {

        val modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)

        // Text and clickable part are the same string, so the whole visible URL is the link. The
        // click opens openUrl, which may differ from what is shown.
        PartClickableText(
            modifier = modifier,
            text = prettyUrl.visibleUrl,
            part = prettyUrl.visibleUrl,
            style = TextStyle(
                color = colorResource(id = R.color.brand),
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center
            ),
            onClick = {
                openWebPage(prettyUrl.openUrl)
            }
        )
    }

    @Composable
    private fun Buttons(buttons: List<DetailButton.DialogButton>) {

        val modifier = Modifier
            .fillMaxWidth()
            .padding(top = 64.dp, bottom = 16.dp)

        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Buttons are keyed by title, so titles must be unique within the list; LazyColumn
            // rejects duplicate keys.
            items(buttons, key = { it.title }) { button ->

                PrimaryButton(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = button.title,
                    onClick = button.onClick,
                    color = button.type
                )
            }
        }
    }

    private fun openWebPage(url: String) {
        // The lambda runs when no page could be opened, turning the failure into a translated long
        // toast.
        webPageOpenHelper.openWebPage(url, this) {
            val msg = stringProvider.tr(Translation.ERROR_OPENING_WEB_BROWSER)
            toastFactory.make(msg, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * The same key is used to write the argument in newInstance and to read it in
         * onCreateView.
         */
        const val ALERT_ARG = "alert_dialog.arg.alert"

        /**
         * This is the way to create the fragment that satisfies onCreateView's argument
         * requirement.
         */
        fun newInstance(alert: AlertData): AlertFragment {
            return AlertFragment().apply {
                arguments = bundleOf(
                    ALERT_ARG to alert
                )
            }
        }
    }
}
