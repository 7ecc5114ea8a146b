/*
 * Checks that the H.265 support check answers from the decoders Robolectric's shadow codec list
 * reports, judged by profile and level. Every formatSupport() call builds a new FormatSupport over
 * a new MediaCodecListProvider. The test asks once before any decoder is added. It then resets the
 * shadow list and registers a single HEVC Main decoder, so the later checks see only that one.
 */
package cz.garrolix.android.formatsupport

import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import cz.garrolix.android.BuildConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

/** The one-time H.265 check of the start (EntryViewModel): the device's decoders, by profile and level. */
@RunWith(RobolectricTestRunner::class)
class FormatSupportTest {

    private fun formatSupport(): FormatSupport {
        val provider = MediaCodecListProvider(true)
        return FormatSupport(H265FormatSupport(provider))
    }

    /**
     * Registers one decoder that handles only the HEVC Main profile, up to the level passed in as
     * a CodecProfileLevel constant.
     */
    private fun addHevcDecoder(level: Int) {
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_HEVC) })
            .setColorFormats(intArrayOf(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
            .setProfileLevels(arrayOf(CodecProfileLevel().apply {
                profile = CodecProfileLevel.HEVCProfileMain
                this.level = level
            }))
            .build()
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("test.hevc.decoder").setIsEncoder(false)
                .setCapabilities(caps).build()
        )
    }

    @Test
    fun theRequiredH265ProfileNeedsADecoderAtThatLevel() {
        assertFalse(formatSupport().isH265Supported(BuildConfig.H265_REQUIRED_PROFILE, BuildConfig.H265_REQUIRED_LEVEL))

        ShadowMediaCodecList.reset()
        // A Main tier level 4.1 decoder meets the build's required profile and level. It does not
        // meet Main at level 5, which lies above the level it was given.
        addHevcDecoder(CodecProfileLevel.HEVCMainTierLevel41)
        assertTrue(formatSupport().isH265Supported(BuildConfig.H265_REQUIRED_PROFILE, BuildConfig.H265_REQUIRED_LEVEL))
        assertFalse(formatSupport().isH265Supported(H265FormatSupport.Profile.MAIN, H265FormatSupport.HEVC_MAIN_TIER_LEVEL_5))
    }
}
