/*
 * Chooses the PvrActionSource subclass matching this item's type. The when has no else branch, so
 * a new PvrItem subtype breaks compilation here until it is handled.
 */
@file:JvmName("PvrActionSourceKt")

package cz.garrolix.android.screens.pvr.drawer.model

import cz.garrolix.android.entities.pvr.PvrItem

fun PvrItem.toActionSource(): PvrActionSource {
    return when (this) {
        is PvrItem.OfMovie -> PvrActionSource.OfMovie(this)
        is PvrItem.OfSeries -> PvrActionSource.OfSeries(this)
        is PvrItem.OfEpisode -> PvrActionSource.OfEpisode(this)
    }
}
