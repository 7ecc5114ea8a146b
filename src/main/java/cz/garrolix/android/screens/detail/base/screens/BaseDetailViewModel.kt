/*
 * Shared base view model for detail screens. It loads category content through the repository,
 * hands a successful result to a caller callback and turns a failure into an error event. It also
 * builds a detail route from a tapped item. Routes and errors reach the screen only through two
 * shared flows with no replay, so anything emitted while no collector is subscribed is dropped.
 */
package cz.garrolix.android.screens.detail.base.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.screens.detail.base.DetailNavScreen
import cz.garrolix.android.screens.detail.base.wrappers.DetailError
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class BaseDetailViewModel(
    private val contentRepository: ContentRepository,
) : ViewModel() {

    private val _navigateScreenEvent = MutableSharedFlow<String>()
    val navigateScreenEvent: SharedFlow<String> = _navigateScreenEvent.asSharedFlow()

    private val _errorToastEvent = MutableSharedFlow<DetailError>()
    val errorToastEvent: SharedFlow<DetailError> = _errorToastEvent.asSharedFlow()

    /**
     * Set by subclasses. openDetail reads its source only when it is the SourcePlayCollectorData
     * variant and no explicit source is passed.
     */
    protected var playCollectorData: PlayCollectorData? = null

    /**
     * Kept so the screen can restore its list position. It is changed only through
     * setLastScreenPosition.
     */
    var lastScrollIndex: Int = 0
        private set
    var lastScrollOffset: Int = 0
        private set

    /**
     * Loads the category content and passes it to [onSuccess]; on failure shows a non-fatal error.
     */
    protected suspend fun loadCategoryItems(
        contentId: String,
        onSuccess: suspend (contentId: String, content: Content) -> Unit,
    ) {
        val request = contentRepository.getCategoryMobile(contentId)
        when (request) {
            is ContentResult.Success -> {
                onSuccess(contentId, request.data)
            }
            is ContentResult.Error -> {
                showError(request)
            }
        }
    }

    /**
     * Returns without navigating when the item, its id or every source is missing. An explicit
     * sourcePlay takes precedence over the one in playCollectorData.
     */
    fun openDetail(item: Content?, index: Int, sourcePlay: SourcePlay? = null) {
        if (item == null) {
            return
        }

        val contentId = item.id ?: return

        val collectorData = playCollectorData as? PlayCollectorData.SourcePlayCollectorData

        val source = sourcePlay ?: collectorData?.sourcePlay ?: return

        val detailRoute = DetailNavScreen.Detail.createRoute(contentId, source, item.showMeta?.mdbTitleID)

        navigateTo(detailRoute)
    }

    fun setLastScreenPosition(
        index: Int,
        offset: Int,
    ) {
        lastScrollIndex = index
        lastScrollOffset = offset
    }

    protected suspend fun showError(
        data: ContentResult.Error,
        isFatal: Boolean = false,
    ) {
        // Forwards the result's error message to the string overload.
        showError(data.errorData.errorMessage, isFatal)
    }

    protected suspend fun showError(message: String, isFatal: Boolean = false) {
        _errorToastEvent.emit(
            DetailError(
                message = message,
                isFatal = isFatal
            )
        )
    }

    /**
     * Launched in viewModelScope so non-suspending callers can emit. The job is cancelled when the
     * view model is cleared.
     */
    private fun navigateTo(route: String): Job = viewModelScope.launch {
        _navigateScreenEvent.emit(route)
    }
}
