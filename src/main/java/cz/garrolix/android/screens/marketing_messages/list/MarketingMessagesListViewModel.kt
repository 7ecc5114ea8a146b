/*
 * Loads marketing messages for the list screen and tracks which ones the user has opened.
 * loadMessages sets the loading, empty and list state together once the repository call ends, and
 * initLoad skips it after a load that did not throw. messageOnClick works on the wrappers held in
 * the state flow. The first click on an unread message reports a READ action, lowers the heartbeat
 * message count and clears a matching overlay. It then marks the wrapper read, so later clicks do
 * nothing more.
 */
package cz.garrolix.android.screens.marketing_messages.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.collector.model.flowType.MarketingMessageAction
import cz.garrolix.android.collector.model.flowType.MarketingMessageActionValue
import cz.garrolix.android.collector.reporter.MarketingMessageActionReporter
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.mobile.core.util.MainRxBus
import cz.garrolix.android.repository.MessageRepository
import cz.garrolix.android.repository.messages.HeartBeatManager
import cz.garrolix.android.utils.collector.SourcePlay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MarketingMessagesListViewModel @Inject constructor(
  private val messageRepository: MessageRepository,
  private val marketingMessageActionReporter: MarketingMessageActionReporter,
  private val heartBeatManager: HeartBeatManager,
  private val mainRxBus: MainRxBus
) : ViewModel() {
  /**
   * Set whenever the repository call completes without throwing, even when it yields no messages.
   * A call that throws leaves it false, so initLoad will try again.
   */
  private var initDataLoaded = false
  private var sourceScreen = SourcePlay.MarketingMessage

  private val _messages = MutableStateFlow<List<MarketingMessageWrapper>>(listOf())
  val messages: StateFlow<List<MarketingMessageWrapper>> = _messages
  val isLoadingState = MutableLiveData(true)
  val emptyState = MutableLiveData(false)

  fun initLoad() {
    if (initDataLoaded) return
    loadMessages()
  }

  fun loadMessages() {
    isLoadingState.value = true

    viewModelScope.launch {
      val items = try {
        messageRepository.getMarketingMessages()
          .getOrNull()
          .orEmpty()
          .map {
            MarketingMessageWrapper(it, it.isRead())
          }
          .also {
            initDataLoaded = true
          }
      } catch (t: Throwable) {
        Timber.e(t)
        listOf()
      }

      isLoadingState.value = false
      emptyState.value = items.isEmpty()
      _messages.value = items
    }
  }

  fun messageOnClick(message: MarketingMessage) {
    // Matches by id against the loaded list. A message that is not in the list is neither reported
    // nor marked.
    val originalMessage = _messages.value.firstOrNull {
      it.message.id == message.id
    }
    val overlayMessageId = heartBeatManager.overlayMessage.value?.id

    originalMessage?.let { originalMessageWrapper ->
      if (!originalMessageWrapper.read) {
        marketingMessageActionReporter.report(
          MarketingMessageAction(
            message.id,
            sourceScreen.id,
            MarketingMessageActionValue.READ.id
          )
        )

        heartBeatManager.decrementMessageCount()

        if (originalMessageWrapper.message.id == overlayMessageId) {
          heartBeatManager.clearActiveOverlayMessage()
        }
      }
    }

    // Changes the wrapper in place without assigning a new list, so the state flow does not emit
    // again. The flag only guards the next click.
    originalMessage?.read = true
  }
}
