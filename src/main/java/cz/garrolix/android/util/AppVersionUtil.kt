/*
 * Exposes a fixed version name string as an injectable singleton.
 */
package cz.garrolix.android.util

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppVersionUtil @Inject constructor() {
    val versionName: String get() = "2.140.0"
}
