package cz.garrolix.android.screens.marketing_messages.detail

import android.view.View
import android.widget.ScrollView
import androidx.lifecycle.ViewModel
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The rules of the message detail's screen: when the toolbar shows the headline, and when the
 * link button and the gradient behind it show.
 */
@HiltViewModel
class MarketingMessagesDetailViewModel @Inject constructor() : ViewModel() {

    /**
     * The scroll position from which the headline has scrolled out of sight: the bottom edge of
     * [titleView] within the scrolled content.
     */
    fun getTitlePositionTrigger(titleView: View): Int = titleView.bottom

    /**
     * The gradient sits behind the link button while more text lies below it; at the end of the
     * text the message's bottom padding keeps it clear of the button.
     */
    fun isBottomGradientVisible(scrollView: ScrollView, message: MarketingMessage): Boolean =
        isLinkButtonVisible(message) && scrollView.canScrollVertically(1)

    /** Only a message with a link has the button. */
    fun isLinkButtonVisible(message: MarketingMessage): Boolean = !message.link.isNullOrBlank()
}
