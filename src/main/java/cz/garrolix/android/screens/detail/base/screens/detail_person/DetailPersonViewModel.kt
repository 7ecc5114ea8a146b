/*
 * Turns an id into a DetailPersonData and publishes it as a state flow for the screen to collect.
 * A caller calls init, which stores the play collector data on the base class and then launches
 * the load in viewModelScope. The base class's loadCategoryItems calls back with the loaded
 * content, and only its title and unique sub-item nodes are kept.
 */
package cz.garrolix.android.screens.detail.base.screens.detail_person

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.app_common.util.AvailabilityViewDataUtil
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.screens.detail.base.screens.BaseDetailViewModel
import cz.garrolix.android.screens.detail.base.wrappers.DetailPersonData
import cz.garrolix.android.utils.collector.PlayCollectorData
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DetailPersonViewModel @Inject constructor(
    contentRepository: ContentRepository,
    val stringProvider: StringProvider,
    val availabilityViewDataUtil: AvailabilityViewDataUtil
) : BaseDetailViewModel(contentRepository) {

    /**
     * Holds null until the first callback arrives; each later callback replaces the value.
     */
    val detail = MutableStateFlow<DetailPersonData?>(null)

    fun init(id: String, playCollectorData: PlayCollectorData?) {
        // This is assigned before the load is launched.
        this.playCollectorData = playCollectorData
        getDetailPerson(id)
    }

    private fun getDetailPerson(id: String): Job = viewModelScope.launch {
        loadCategoryItems(id) { _, content ->
            detail.value = DetailPersonData(
                content.title ?: "",
                content.subItems?.uniqueNodes ?: emptyList()
            )
        }
    }
}
