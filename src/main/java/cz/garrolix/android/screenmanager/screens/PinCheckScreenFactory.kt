/*
 * Dagger factory that builds PinCheckScreen from the PinArgs given to create.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.mobile.core.entity.PinArgs

import dagger.assisted.AssistedFactory

@AssistedFactory
interface PinCheckScreenFactory {

    fun create(data: PinArgs): PinCheckScreen
}
