/*
 * Loads VOD categories from VodRepository and publishes them through the categories LiveData for
 * the fragment to observe.
 */
package cz.garrolix.android.screens.vod.categories

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.entities.vod.VodCategory
import cz.garrolix.android.repository.VodRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class VodCategoriesViewModel @Inject constructor(private val vodRepository: VodRepository) : ViewModel() {

    val categories = MutableLiveData<List<VodCategory>>()

    fun init() {
        fetchVodCategories()
    }

    /**
     * Each call launches a new coroutine in viewModelScope, which is cancelled when the ViewModel
     * is cleared. On error the message is only logged, and categories keeps its previous value.
     */
    fun fetchVodCategories(): Job = viewModelScope.launch {
        when (val result = vodRepository.getVodCategories()) {
            is ContentResult.Success -> {
                // Setting value directly is allowed because viewModelScope resumes on the main
                // dispatcher.
                categories.value = result.data
            }
            is ContentResult.Error -> Timber.e(result.errorData.errorMessage)
        }
    }
}
