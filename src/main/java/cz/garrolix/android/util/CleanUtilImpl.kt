package cz.garrolix.android.util

import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.android.repository.service.PinLockManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Drops what the previous session left in memory before a new login (EntryActivity, while no main
 * screen runs): the repositories' kept answers, the active profile and the PIN lock's pending
 * work.
 */
@Singleton
class CleanUtilImpl @Inject constructor(
    private val baseRepository: BaseRepository,
    private val profileInfo: ProfileInfo,
    private val pinLockManager: PinLockManager
) {

    fun clean() {
        baseRepository.clearCache()
        profileInfo.activeProfile = null
        pinLockManager.clear()
    }
}
