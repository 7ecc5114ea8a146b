/*
 * Converts a Playable, through its parcelize(), or a plain string id into the matching
 * PlayableContent case.
 */
@file:JvmName("PinArgsKt")

package cz.garrolix.android.mobile.core.entity

import cz.garrolix.android.entities.playable.Playable

fun Playable.toPlayableContent(): PlayableContent =
    PlayableContent.PlayableParcelable(parcelize())
fun String.toPlayableContent(): PlayableContent =
    PlayableContent.ContentId(this)
