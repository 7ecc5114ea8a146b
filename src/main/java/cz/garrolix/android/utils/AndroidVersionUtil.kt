package cz.garrolix.android.utils

import android.os.Build
import javax.inject.Inject

class AndroidVersionUtil @Inject constructor() {

    /**
     * Whether the device runs API level [version] or newer.
     */
    fun isAtLeast(version: Int): Boolean = Build.VERSION.SDK_INT >= version
}
