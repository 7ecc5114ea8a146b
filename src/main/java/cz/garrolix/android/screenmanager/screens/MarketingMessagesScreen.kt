/*
 * Defines the marketing messages screen: no toolbar, both drawers locked, and a
 * MarketingMessagesRootFragment created from an optional message id passed in through
 * MarketingMessagesScreenFactory.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.util.ScreenType
import cz.garrolix.android.screenmanager.Screen
import cz.garrolix.android.screens.marketing_messages.MarketingMessagesRootFragment

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@Suppress("SpellCheckingInspection")
class MarketingMessagesScreen @AssistedInject constructor(
    @Assisted private val messageId: Long?
) : Screen<MarketingMessagesRootFragment>() {

    override fun getTag(): ScreenType = ScreenType.MARKETING_MESSAGES

    override fun isToolbarDisplayed(): Boolean = false

    override fun isLeftDrawerOpenable(): Boolean = false

    override fun isRightDrawerOpenable(): Boolean = false

    /**
     * The return type is inferred from newInstance, and a null messageId is passed on as is.
     */
    override fun newFragmentInstance() = MarketingMessagesRootFragment.newInstance(messageId)
}
