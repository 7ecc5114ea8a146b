package cz.garrolix.android.ui.compose

import androidx.navigation.NavBackStackEntry
import java.net.URLDecoder

/**
 * The string argument [key] of this destination, as it was before [ComposeNavigation] URL-encoded
 * it into the route ("a+b" gives back "a b"); null when the route doesn't carry it.
 */
fun NavBackStackEntry.getStringNavArg(key: String): String? =
    arguments?.getString(key)?.let { value ->
        runCatching { URLDecoder.decode(value, Charsets.UTF_8.name()) }.getOrDefault(value)
    }

@JvmName("getStringNavArgOf")
fun getStringNavArg(entry: NavBackStackEntry, key: String): String? = entry.getStringNavArg(key)
