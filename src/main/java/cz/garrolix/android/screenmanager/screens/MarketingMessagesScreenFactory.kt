/*
 * Dagger factory that builds MarketingMessagesScreen from a nullable message id.
 */
package cz.garrolix.android.screenmanager.screens

import dagger.assisted.AssistedFactory

@AssistedFactory
interface MarketingMessagesScreenFactory {

    fun create(messageId: Long?): MarketingMessagesScreen
}
