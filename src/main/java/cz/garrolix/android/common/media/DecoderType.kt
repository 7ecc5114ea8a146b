/*
 * Which kind of track a reported decoder decodes: video or audio.
 */
package cz.garrolix.android.common.media

enum class DecoderType {
    VIDEO,
    AUDIO
}
