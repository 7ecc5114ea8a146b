package cz.garrolix.android.utils.collector

/**
 * How a playback was started, as reported to the collector by [id].
 */
enum class CollectorPlayAction(val id: String) {
    Play("play"),
    PlayLive("playLive"),
    PlayFromBeginning("playFromBeginning"),
    ContinuePlaying("continuePlaying"),
    PlayFirstEpisode("playFirstEpisode"),
    ContinuePlayingSeries("continuePlayingSeries"),
    Notify("notify")
}
