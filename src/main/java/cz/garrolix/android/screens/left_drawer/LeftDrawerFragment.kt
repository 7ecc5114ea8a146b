/*
 * Drives the content of an activity-owned navigation drawer: a tab strip built from the user's
 * services picks which of four containers (TV, radio, VOD, PVR) is visible, and a search panel
 * covers them while the search field is focused. The TV and radio containers are nested nav hosts
 * that are sent to a grid or list destination according to the view model's isGridPreferred flag.
 * Updates arrive through LiveData observers (user info, channels, focus reset) and Rx bus
 * subscriptions (layout change, EPG parsed, playback change), which are cleared in onDestroyView.
 * tabPositionToId, lastActiveTabState and isSearchActiveState are shared by the tab and search
 * methods, and the DrawerLayout is looked up from the activity only in onActivityCreated.
 */
package cz.garrolix.android.screens.left_drawer

import androidx.fragment.app.Fragment
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.GravityCompat
import androidx.customview.widget.ViewDragHelper
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.legacy.app.ActionBarDrawerToggle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import cz.garrolix.android.R
import cz.garrolix.android.activity.MainActivityViewModel
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.databinding.FragmentLeftDrawerBinding
import cz.garrolix.android.entities.playbase.Channel.ChannelType
import cz.garrolix.android.entities.userinfo.Services
import cz.garrolix.android.flavor.FlavorCustomizations
import cz.garrolix.android.fragment.DrawerTab
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.screens.channels.drawer.ChannelGridFragmentDirections
import cz.garrolix.android.screens.channels.drawer.ChannelListFragmentDirections
import cz.garrolix.android.screens.search.drawer.SearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LeftDrawerFragment : Hilt_LeftDrawerFragment() {

    @Inject lateinit var mainRxBus: MainRxBus
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var flavorCustomizations: FlavorCustomizations

    private val viewModel: LeftDrawerViewModel by viewModels()
    private val searchViewModel: SearchViewModel by activityViewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that can fire later read
     * it with safe calls or return early.
     */
    private var binding: FragmentLeftDrawerBinding? = null

    private var drawerLayout: DrawerLayout? = null
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Read from the activity intent's "uitest" extra; when true, firstRunOpen never opens the
     * drawer.
     */
    private var uiTest = false
    /**
     * Pending automatic close after a playback change; any drawer touch cancels it, and a new
     * playback event replaces it.
     */
    private var hideDrawerJob: Job? = null
    /**
     * True from openSearch until closeSearch; while true, setTabsVisibility changes nothing, so
     * tab switching cannot reveal a container under the search panel.
     */
    private var isSearchActiveState = false

    /**
     * Index is a tab's position in leftDrawerTabs and value is a LeftDrawerButton id, filled in
     * the same order as the tabs are added. Example: with radio disabled, positions 0, 1, 2 map to
     * TV, VOD, PVR, so a click on position 1 shows the VOD container.
     */
    private val tabPositionToId = ArrayList<Int>()
    /**
     * Pairs each service id with the container view that changeScreenTabsVisibility shows or
     * hides.
     */
    private val drawerTabs = ArrayList<DrawerTab>()
    /**
     * Starts at -1, which getOrNull in setTabsVisibility ignores, so closing search before any tab
     * was shown only hides the search container.
     */
    private var lastActiveTabState = -1

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected is called for toolbar items, including the drawer
        // toggle.
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Comparing with true turns a missing activity, intent or extra into false.
        uiTest = activity?.intent?.getBooleanExtra("uitest", false) == true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLeftDrawerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Local non-null copy is passed to the setup helpers so they need no null checks.
        val binding = binding ?: return

        // The nested hosts are navigated before the tabs exist; tabs are built later, when user
        // info is observed.
        setUpTvChannelList(binding)
        setUpRadioChannelList(binding)

        drawerTabs.addAll(listOf(
                DrawerTab(LeftDrawerButton.TV.id, binding.leftDrawerTvChannelListLayout),
                DrawerTab(LeftDrawerButton.RADIO.id, binding.leftDrawerRadioChannelListLayout),
                DrawerTab(LeftDrawerButton.VOD.id, binding.leftDrawerListVodLayout),
                DrawerTab(LeftDrawerButton.PVR.id, binding.leftDrawerListPvrLayout)
        ))

        binding.searchIcon.setOnClickListener {
            focusSearchField()
        }

        // The icon shows the mode a tap would switch to, so with grid preferred it receives false
        // and shows the list icon.
        setGridSwitchIcon(!viewModel.isGridPreferred)
        binding.gridSwitch.setOnClickListener {
            // Flips and stores the preference first, so later calls to refreshDisplayMode pick the
            // same mode.
            val shouldBeGrid = !viewModel.isGridPreferred
            viewModel.isGridPreferred = shouldBeGrid
            switchChannelListLayout(shouldBeGrid)
        }

        setTouchListeners(binding)

        setUpSearchInput(binding)

        subscribeBusEvents()

        observeData()
    }

    override fun onDestroyView() {
        // The DrawerLayout belongs to the activity and outlives this view, so the toggle is
        // unregistered to stop it calling into a destroyed view.
        drawerToggle?.let {
            drawerLayout?.removeDrawerListener(it)
        }

        // clear rather than dispose keeps the container usable, because this field survives the
        // view and subscribeBusEvents adds to it again on the next onViewCreated.
        disposables.clear()
        binding = null

        super.onDestroyView()
    }

    private fun observeData() {
        // Every user info emission rebuilds all tabs and runs the first-start check again.
        activityViewModel.handleUserInfo.observe(viewLifecycleOwner) { userInfo ->
            setUpTabs(userInfo.services)
            firstRunOpen()
        }

        // Fires once channels are loaded, ending the loading state started by the EPG bus event
        // below.
        activityViewModel.channels.observe(viewLifecycleOwner) {
            onEpgParsedEvent()
        }

        searchViewModel.resetFocusEvent.observe(viewLifecycleOwner) {
            clearSearchFieldFocusIfNeeded()
        }
    }

    private fun subscribeBusEvents() {
        with(disposables) {
            addAll(
                    mainRxBus.channelListLayoutChangedEvent.subscribe {
                        refreshDisplayMode()
                    },
                    mainRxBus.epgParsedEvent.subscribe {
                        // Starts the chain epgParsedEvent, loadChannels, channels LiveData,
                        // onEpgParsedEvent.
                        activityViewModel.loadChannels()
                    },
                    mainRxBus.playbackChangedEvent.subscribe {
                        onPlaybackChangeEvent()
                    }
            )
        }
    }

    private fun setUpTvChannelList(binding: FragmentLeftDrawerBinding) {
        val fragment = binding.leftDrawerTvChannelListLayout.getFragment<NavHostFragment>()

        // The preferred flag alone picks the destination: grid when true, list when false.
        val channelListNavigationDirection = when {
            // TV grid should be displayed.
            viewModel.isGridPreferred -> ChannelListFragmentDirections
                    .actionGlobalChannelGridFragment(ChannelType.TV)
            // TV list should be displayed.
            else -> ChannelListFragmentDirections
                    .actionGlobalChannelListFragment(ChannelType.TV)
        }

        // Navigates the nested host inside the TV container, not the activity's own navigation.
        fragment.navController.safeNavigate(channelListNavigationDirection)
    }

    private fun setUpRadioChannelList(binding: FragmentLeftDrawerBinding) {
        val fragment = binding.leftDrawerRadioChannelListLayout.getFragment<NavHostFragment>()

        val channelListNavigationDirection = when {
            // Radio grid should be displayed.
            viewModel.isGridPreferred -> ChannelGridFragmentDirections
                    .actionGlobalChannelGridFragment(ChannelType.RADIO)
            // Radio list should be displayed.
            else -> ChannelGridFragmentDirections
                    .actionGlobalChannelListFragment(ChannelType.RADIO)
        }

        fragment.navController.safeNavigate(channelListNavigationDirection)
    }

    private fun setTouchListeners(binding: FragmentLeftDrawerBinding) {
        // One shared listener on the root, the tab strip and every container; it returns false so
        // touches still reach child views.
        val drawerTouchListener = getDrawerTouchListener()

        binding.root.setOnTouchListener(drawerTouchListener)
        binding.leftDrawerTvChannelListLayout.setOnTouchListener(drawerTouchListener)
        binding.leftDrawerRadioChannelListLayout.setOnTouchListener(drawerTouchListener)
        binding.leftDrawerListVodLayout.setOnTouchListener(drawerTouchListener)
        binding.leftDrawerListPvrLayout.setOnTouchListener(drawerTouchListener)
        binding.leftDrawerListSearchLayout.setOnTouchListener(drawerTouchListener)
        binding.leftDrawerTabs.setOnTouchListener(drawerTouchListener)
    }

    private fun onPlaybackChangeEvent() {
        // Reapplies the current tab (ignored while search is open), then closes the drawer after
        // 1000 ms; cancelling the old job first leaves only one pending close when events arrive
        // quickly.
        setTabsVisibility(getCurrentTabPosition())

        hideDrawerJob?.cancel()
        hideDrawerJob = lifecycleScope.launch {
            delay(1000)
            hideDrawers()
        }
    }

    private fun getSearchInputQuery(): String? {
        return binding?.searchInput?.text?.toString()
    }

    private fun isSearchQueryEmpty(): Boolean {
        // Treats a missing binding and an empty field the same way.
        return getSearchInputQuery().isNullOrEmpty()
    }

    /**
     * Hides all four content containers and the grid switch, then shows the search container and
     * clear icon before raising the search flag.
     */
    private fun openSearch() {
        val binding = binding ?: return
        binding.apply {
            leftDrawerTvChannelListLayout.setGone()
            leftDrawerRadioChannelListLayout.setGone()
            leftDrawerListVodLayout.setGone()
            leftDrawerListPvrLayout.setGone()
            leftDrawerListSearchLayout.setVisible()
            gridSwitch.setGone()
            clearSearchIcon.setVisible()
        }
        isSearchActiveState = true
    }

    private fun closeSearch() {
        val binding = binding ?: return
        // The flag is cleared first because setTabsVisibility returns without doing anything while
        // it is still true.
        isSearchActiveState = false
        binding.apply {
            clearSearchIcon.setGone()
            leftDrawerListSearchLayout.setGone()
        }
        setTabsVisibility(lastActiveTabState)
    }

    private fun setUpSearchInput(binding: FragmentLeftDrawerBinding) {
        binding.searchInput.hint = stringProvider.tr(Translation.SEARCH_FIELD_HINT)
        // Gaining focus opens search; losing focus closes it only when the query is empty, so
        // typed results stay visible after the keyboard goes away.
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            setSearchInputHint()
            if (hasFocus) {
                openSearch()
            } else if (isSearchQueryEmpty()) {
                closeSearch()
            }
        }

        binding.clearSearchIcon.setOnClickListener {
            // Clearing the text fires afterTextChanged, which sends an empty query to the search
            // view model.
            binding.searchInput.setText("")
            // If the field was focused, losing focus with an empty query also calls closeSearch
            // through the focus listener.
            clearSearchFieldFocusIfNeeded()
            closeSearch()
            setTabsVisibility(lastActiveTabState)
        }
        // The search key hides the keyboard and resubmits the current text; returning true marks
        // the action as handled.
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    clearSearchFieldFocusIfNeeded()
                    searchViewModel.searchQuery(getSearchInputQuery() ?: "")
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit sends the whole current text to the search view model, with no delay or
            // batching here.
            override fun afterTextChanged(s: Editable?) {
                setSearchInputHint()
                searchViewModel.searchQuery(s?.toString() ?: "")
            }
        })
    }

    private fun setSearchInputHint() {
        // The hint shows only when the field is empty and unfocused, so a focused empty field
        // shows no hint.
        binding?.searchInput?.hint = if (getSearchInputQuery().isNullOrEmpty() &&
                binding?.searchInput?.isFocused == false) stringProvider.tr(Translation.SEARCH_FIELD_HINT) else ""
    }

    private fun onEpgParsedEvent() {
        // Skips the visibility change when the fragment is not attached.
        if (isAdded) {
            // Set TV channels visible.
            if (areDrawersGone()) {
                // Reveals TV only when every container is hidden, so it never overrides a tab the
                // user chose or an open search.
                binding?.leftDrawerTvChannelListLayout?.setVisible()
            }
        }

        // The progress bar is hidden whether or not the TV list was revealed.
        binding?.progressBar?.setGone()
    }

    /**
     * Sets up left drawer tabs and their listeners based on service data.
     * @param services Data of services from user info.
     */
    private fun setUpTabs(services: Services) {
        // User info can emit when the fragment has no view, and then there are no tabs to build.
        if (view == null) {
            return
        }

        // Both the id list and the tab strip are emptied, so repeated emissions do not duplicate
        // tabs.
        tabPositionToId.clear()
        binding?.leftDrawerTabs?.clearTab()

        // Set TELEVISION tab.
        if (!services.isTvDefined() || services.isTvEnabled) {
            // TV appears when the services do not define TV at all or define it as enabled; radio
            // and PVR follow the same rule.
            tabPositionToId.add(LeftDrawerButton.TV.id)
            binding?.leftDrawerTabs?.addIconTab(
                    R.drawable.ic_menu_tv,
                    stringProvider.tr(Translation.TELEVISION),
                    TestingTag.MENU_TV
            )
        }
        // Set RADIO tab.
        if (!services.isRadioDefined() || services.isRadioEnabled) {
            tabPositionToId.add(LeftDrawerButton.RADIO.id)
            binding?.leftDrawerTabs?.addIconTab(
                    R.drawable.ic_menu_radio,
                    stringProvider.tr(Translation.RADIO),
                    TestingTag.MENU_RADIO
            )
        }

        // Set VOD tab.
        if (services.isVodEnabled) {
            // Unlike the other tabs, VOD appears only when it is explicitly enabled.
            tabPositionToId.add(LeftDrawerButton.VOD.id)
            binding?.leftDrawerTabs?.addIconTab(
                    R.drawable.ic_menu_vod,
                    stringProvider.tr(Translation.MOVIES),
                    TestingTag.MENU_VOD
            )
        }

        // Set PVR tab.
        if (!services.isRecordDefined() || services.isRecordEnabled) {
            tabPositionToId.add(LeftDrawerButton.PVR.id)
            binding?.leftDrawerTabs?.addIconTab(
                    R.drawable.ic_menu_pvr,
                    stringProvider.tr(Translation.RECORDINGS),
                    TestingTag.MENU_PVR
            )
        }

        // Closes search before switching, because setTabsVisibility does nothing while
        // isSearchActiveState is true.
        binding?.leftDrawerTabs?.setOnTabClickListener { position ->
            clearSearchFieldFocusIfNeeded()
            closeSearch()
            setTabsVisibility(position)
        }

        // indexOf gives -1 when the TV tab was left out, for example when TV is defined but
        // disabled, and then no tab is made active here.
        val defaultTabPosition = tabPositionToId.indexOf(getDefaultTabId())
        if (defaultTabPosition != -1) {
            binding?.leftDrawerTabs?.changeActiveTab(defaultTabPosition)
        }
    }

    private fun changeScreenTabsVisibility(serviceId: Int) {
        for (drawerTab in drawerTabs) {
            // Shows the container whose id matches and hides the others; with no match, all are
            // hidden.
            drawerTab.view.visibility = if (serviceId == drawerTab.serviceId) View.VISIBLE else View.GONE
        }
    }

    private fun setTabsVisibility(position: Int) {
        if (!isSearchActiveState) {
            // Outside search, the search container is always hidden first, even when no tab can be
            // shown.
            binding?.leftDrawerListSearchLayout?.visibility = View.GONE

            if (tabPositionToId.isEmpty()) {
                return
            }

            // getOrNull ignores out-of-range positions such as -1, or 3 when only three tabs
            // exist, and lastActiveTabState changes only for a valid position.
            tabPositionToId.getOrNull(position)?.let {
                lastActiveTabState = position
                changeScreenTabsVisibility(it)
                binding?.gridSwitch?.visibility = if (isGridSwitchEnabled(it)) View.VISIBLE else View.GONE
                binding?.clearSearchIcon?.setGone()
            }
        }
    }

    /**
     * Triples the edge swipe area of the given drawer dragger of the DrawerLayout.
     * @param drawerName Name of the drawer field in DrawerLayout class that will be reflectively expanded.
     */
    private fun expandDrawerSwipeArea(drawerName: String) {
        // Does nothing before onActivityCreated has found the DrawerLayout.
        val drawerLayout = drawerLayout ?: return
        // runCatching swallows reflection failures, such as a missing field or denied access, and
        // leaves the edge size unchanged.
        runCatching {
            drawerLayout.javaClass.getDeclaredField(drawerName).let { field ->
                field.isAccessible = true
                // The safe cast yields null when the field does not hold a ViewDragHelper, which
                // skips the change.
                val draggerObj = field.get(drawerLayout) as? ViewDragHelper
                draggerObj?.let { dragger ->
                    dragger.javaClass.getDeclaredField("mEdgeSize").let { edgeSize ->
                        edgeSize.isAccessible = true
                        val edge = edgeSize.getInt(dragger)
                        // Multiplies the current value, so an edge of 20 px becomes 60 px, and a
                        // later call on the same helper would triple it again.
                        edgeSize.setInt(dragger, edge * 3)
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Null when the activity layout has no drawer_layout; every drawer call below then does
        // nothing.
        drawerLayout = activity?.findViewById<DrawerLayout?>(R.id.drawer_layout)

        expandDrawerSwipeArea("mLeftDragger")
        expandDrawerSwipeArea("mRightDragger")

        // When a drawer closes, the search field loses focus and the keyboard is hidden.
        drawerToggle = object : ActionBarDrawerToggle(activity, drawerLayout,
                R.drawable.ic_toolbar_menu, R.string.drawer_open, R.string.drawer_close) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                clearSearchFieldFocusIfNeeded()
            }
        }.also {
            // Removing before adding keeps the same listener from being registered twice.
            drawerLayout?.removeDrawerListener(it)
            drawerLayout?.addDrawerListener(it)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Pass any configuration change to the drawer toggle
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()

        // Each resume re-navigates both channel hosts to the stored mode and notifies the activity
        // view model.
        refreshDisplayMode()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle gets the first chance at the item, which covers the home (hamburger) button.
        drawerToggle?.let {
            if (it.onOptionsItemSelected(item)) {
                return true
            }
        }
        if (item.itemId == R.id.action_programs) {
            // The programs action toggles the END drawer; opening it also closes the START drawer,
            // so both are never open together.
            if (drawerLayout?.isDrawerVisible(GravityCompat.END) == true) {
                drawerLayout?.closeDrawer(GravityCompat.END)
            } else {
                drawerLayout?.openDrawer(GravityCompat.END)
                // Close left drawer if open
                if (drawerLayout?.isDrawerVisible(GravityCompat.START) == true) {
                    drawerLayout?.closeDrawer(GravityCompat.START)
                }
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Open the fragments left menu drawer once on first app start.
     */
    private fun firstRunOpen() {
        if (uiTest) {
            return
        }

        // The first-start flag is cleared after every check, whether or not the drawer was opened.
        if (viewModel.shouldOpenLeftDrawerOnFirstStart()) {
            drawerLayout?.openDrawer(GravityCompat.START)
        }
        viewModel.setFirstAppStart(false)
    }

    private fun areDrawersGone(): Boolean {
        // Returns false when the binding is gone, so onEpgParsedEvent then reveals nothing.
        return binding?.let {
            listOf(
                    it.leftDrawerTvChannelListLayout,
                    it.leftDrawerRadioChannelListLayout,
                    it.leftDrawerListVodLayout,
                    it.leftDrawerListPvrLayout,
                    it.leftDrawerListSearchLayout
            ).all { view -> view?.visibility != View.VISIBLE }
        } ?: false
    }

    private fun hideDrawers() {
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    /**
     * The four helpers below each send one host to a fixed destination, ignoring the stored
     * preference; switchChannelListLayout chooses among them.
     */
    private fun setTvListDisplay() {
        val binding = binding ?: return

        binding.leftDrawerTvChannelListLayout.getFragment<NavHostFragment>().navController.safeNavigate(
            ChannelListFragmentDirections.actionGlobalChannelListFragment(ChannelType.TV)
        )
    }

    private fun setTvGridDisplay() {
        val binding = binding ?: return

        binding.leftDrawerTvChannelListLayout.getFragment<NavHostFragment>().navController.safeNavigate(
            ChannelListFragmentDirections.actionGlobalChannelGridFragment(ChannelType.TV)
        )
    }

    private fun setRadioListDisplay() {
        val binding = binding ?: return

        binding.leftDrawerRadioChannelListLayout.getFragment<NavHostFragment>().navController.safeNavigate(
            ChannelListFragmentDirections.actionGlobalChannelListFragment(ChannelType.RADIO)
        )
    }

    private fun setRadioGridDisplay() {
        val binding = binding ?: return

        binding.leftDrawerRadioChannelListLayout.getFragment<NavHostFragment>().navController.safeNavigate(
            ChannelListFragmentDirections.actionGlobalChannelGridFragment(ChannelType.RADIO)
        )
    }

    /**
     * Refresh display mode for TV and Radio channels according to isGridPreferred flag.
     */
    private fun refreshDisplayMode() {
        // Re-runs the same setup as onViewCreated, so the mode follows isGridPreferred after a bus
        // event or resume.
        val binding = binding ?: return
        setUpTvChannelList(binding)
        setUpRadioChannelList(binding)
        activityViewModel.onPlaylistParsed()
    }

    private fun switchChannelListLayout(shouldBeGrid: Boolean) {
        // Focus is cleared first, which closes search if the query is empty, so the
        // setTabsVisibility call at the end is not blocked.
        clearSearchFieldFocusIfNeeded()
        when {
            // Grid should be displayed.
            shouldBeGrid -> {
                setTvGridDisplay()
                setRadioGridDisplay()
            }
            // List should be displayed.
            else -> {
                setTvListDisplay()
                setRadioListDisplay()
            }
        }
        // Passes the opposite of the new mode, for the same reason as in onViewCreated.
        setGridSwitchIcon(!shouldBeGrid)
        setTabsVisibility(getCurrentTabPosition())
    }

    private fun getDrawerTouchListener(): View.OnTouchListener {
        return View.OnTouchListener { _, _ ->
            clearSearchFieldFocusIfNeeded()
            // Any touch inside the drawer cancels the pending automatic close started by a
            // playback change.
            hideDrawerJob?.cancel()
            return@OnTouchListener false
        }
    }

    private fun focusSearchField() {
        binding?.searchInput?.requestFocus()

        val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        inputManager?.showSoftInput(binding?.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }

    fun clearSearchFieldFocusIfNeeded() {
        val searchInput = binding?.searchInput ?: return
        // Returns early when the field is unfocused, so the keyboard is not hidden for other input
        // views.
        if (!searchInput.isFocused) {
            return
        }

        val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Uses the window token of whichever view holds focus, or null when nothing in this view
        // is focused.
        val binder = view?.findFocus()?.windowToken
        inputManager.hideSoftInputFromWindow(binder, 0)

        searchInput.clearFocus()
    }

    private fun getCurrentTabPosition(): Int {
        // Falls back to position 0 when the binding is gone.
        return binding?.leftDrawerTabs?.currentPosition ?: 0
    }

    private fun getDefaultTabId(): Int? {
        return LeftDrawerButton.TV.id
    }

    /**
     * true shows the grid icon (tap to get a grid), and false shows the list icon.
     */
    private fun setGridSwitchIcon(isListActive: Boolean) {
        binding?.gridSwitch?.setImageResource(if (isListActive)
            R.drawable.ic_drawer_grid else
            R.drawable.ic_drawer_list)
    }
}
