package cz.garrolix.android.formatsupport

import javax.inject.Inject

/**
 * One entry for the video-format checks: H.264 and H.265 decoder support by profile and level.
 */
class FormatSupport @Inject constructor(
    private val h264FormatSupport: H264FormatSupport,
    private val h265FormatSupport: H265FormatSupport
) {

    fun isH264Supported(baseTvProfile: H264FormatSupport.Profile, level: Int): Boolean =
        h264FormatSupport.isH264Supported(baseTvProfile, level)

    fun isH265Supported(baseTvProfile: H265FormatSupport.Profile, level: Int): Boolean =
        h265FormatSupport.isH265Supported(baseTvProfile, level)
}
