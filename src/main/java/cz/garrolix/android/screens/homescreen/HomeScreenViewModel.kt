/*
 * Loads the menu once, when the view model is created, and exposes its catalogs as a read-only
 * state flow next to a writable selected tab index. An error result, or a success that yields no
 * catalogs, publishes the single fallback catalog and leaves the tab index unchanged.
 */
package cz.garrolix.android.screens.homescreen

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.util.MenuUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeScreenViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val menuUtil: MenuUtil,
) : ViewModel() {

    private val _catalogs = MutableStateFlow<List<AppApiCatalog>>(emptyList())
    val catalogs: StateFlow<List<AppApiCatalog>> = _catalogs.asStateFlow()

    /**
     * Starts at 0, and only a non-null default index from the menu overwrites it here; other code
     * can also write it.
     */
    val selectedTabIndex: MutableStateFlow<Int> = MutableStateFlow(value = 0)

    init {
        viewModelScope.launch {
            getMenu()
        }
    }

    /**
     * Example: a success with two catalogs and defaultCatalogIndex 1 sets the tab index to 1
     * before the list is published, so collectors of catalogs already find the matching index.
     */
    private suspend fun getMenu() {
        when (val result = userRepository.getMenu()) {
            is ContentResult.Error -> _catalogs.value = CATALOGS_FALLBACK

            is ContentResult.Success -> {
                val menuCatalogs = menuUtil.getCatalogs(menu = result.data)

                val catalogs = menuCatalogs?.catalogs ?: emptyList()
                val tabIndex = menuCatalogs?.defaultCatalogIndex

                if (catalogs.isEmpty()) {
                    _catalogs.value = CATALOGS_FALLBACK
                } else {
                    if (tabIndex != null) selectedTabIndex.value = tabIndex

                    _catalogs.value = catalogs
                }
            }
        }
    }

}

/**
 * This fallback has no menuItemId, so it stays null.
 */
internal val CATALOGS_FALLBACK = listOf(
    AppApiCatalog(
        id = "tvTipsCatalog:homescreen",
        title = "home",
    )
)
