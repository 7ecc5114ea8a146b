/*
 * Maps each server action string to a constant through id; only the three delete actions set
 * isDestructive, and all the others keep false.
 */
package cz.garrolix.android.entities.content

/**
 * Values of a content action's "action" argument, as the server sends them. Destructive ones (they
 * delete recordings) ask for a confirmation first.
 */
enum class ActionValue(val id: String, val isDestructive: Boolean = false) {
    /**
     * The wire string is id, not the constant name: PlayLive is sent as "playLive".
     */
    Play("play"),
    PlayLive("playLive"),
    PlayFromBeginning("playFromBeginning"),
    PlayEpisode("playEpisode"),
    PlayFirstEpisode("playFirstEpisode"),
    PlayTrailer("playTrailer"),
    ContinuePlaying("continuePlaying"),
    ContinuePlayingSeries("continuePlayingSeries"),
    Record("record"),
    RecordBundle("recordBundle"),
    RecordEpisode("recordEpisode"),
    RecordingEnable("recordingEnable"),
    RecordingDisable("recordingDisable"),
    /**
     * This flag makes an action ask for confirmation, so a new deleting action needs it too.
     */
    DeleteRecording("deleteRecording", isDestructive = true),
    DeleteRecordings("deleteRecordings", isDestructive = true),
    DeleteEpisodeRecording("deleteEpisodeRecording", isDestructive = true),
    Prolong("prolong"),
    ProlongBundle("prolongBundle"),
    ShowOnlyRecorded("showOnlyRecorded"),
    Notify("notify"),
    AvailableIn("availableIn"),
    ShowMoreInfo("showMoreInfo"),
    EpisodesInfo("episodesInfo"),
    SimilarShows("similarShows"),
    Bookmark("bookmark"),
    UnBookmark("unBookmark"),
    NoLongerPlayable("noLongerPlayable")
}
