package cz.garrolix.android.utils.netinfo

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Debug switch: makes NetInfo report mobile data whatever the real network.
 */
@Singleton
class NetInfoProvider @Inject constructor() {

    @Volatile
    private var fakeOnMobileData = false

    val isFakeOnMobileDataActive: Boolean get() = fakeOnMobileData

    fun setOnMobileData(onMobileData: Boolean) {
        fakeOnMobileData = onMobileData
    }
}
