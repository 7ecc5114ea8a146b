package cz.garrolix.android.util

import java.io.File

object GeneralUtil {

    /**
     * Deletes [dir] with everything under it; a missing directory is nothing to do. Returns
     * whether all of it is gone.
     */
    @JvmStatic
    fun deleteDirectoryTree(dir: File?): Boolean = dir == null || !dir.exists() || dir.deleteRecursively()
}
