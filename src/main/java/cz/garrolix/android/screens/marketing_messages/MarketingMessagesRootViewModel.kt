package cz.garrolix.android.screens.marketing_messages

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Shared by the marketing-messages screens of one root: the message to open on arrival, set by
 * the root from its arguments and cleared by the list once it has opened it.
 */
@HiltViewModel
class MarketingMessagesRootViewModel @Inject constructor() : ViewModel() {

    var messageIdArg: Long? = null
}
