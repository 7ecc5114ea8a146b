/*
 * Dagger factory for CategoryScreen. The @Assisted names must match the constructor's, because
 * without them its three String parameters could not be told apart.
 */
package cz.garrolix.android.screenmanager.screens

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface CategoryScreenFactory {

    fun create(
        @Assisted("categoryId") categoryId: String,
        @Assisted("categoryName") categoryName: String,
        @Assisted("categoryPositionInCatalog") categoryPositionInCatalog: Int,
        @Assisted("catalogId") catalogId: String,
        clearNavHistory: Boolean,
    ): CategoryScreen
}
