/*
 * Dagger factory for ListViewScreen. Each argument's @Assisted name must equal the name on the
 * matching constructor parameter, or Dagger cannot pair them.
 */
package cz.garrolix.android.screenmanager.screens

import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface ListViewScreenFactory {

    fun create(
        @Assisted("id") id: String,
        @Assisted("sourcePlay") sourcePlay: SourcePlay,
        @Assisted("homeScreenPlay") homeScreenPlay: PlayCollectorData.HomeScreenPlayCollectorData
    ): ListViewScreen
}
