package cz.garrolix.android.util

import cz.garrolix.android.entities.Playlist
import java.io.File

object GeneralUtil {

    /**
     * Deletes [dir] with everything under it; a missing directory is nothing to do. Returns
     * whether all of it is gone.
     */
    @JvmStatic
    fun deleteDirectoryTree(dir: File?): Boolean = dir == null || !dir.exists() || dir.deleteRecursively()

    /**
     * The playlist (channel list) last loaded at login, kept for the rest of the app's run.
     */
    @Volatile
    var playlistData: Playlist? = null
        private set

    @JvmStatic
    fun savePlaylistData(playlist: Playlist) {
        playlistData = playlist
    }
}
