package cz.garrolix.android.formatsupport

import javax.inject.Inject

/**
 * Which video formats the device's decoders can play.
 */
class FormatSupport @Inject constructor(
    private val h265FormatSupport: H265FormatSupport
) {

    /**
     * Whether a hardware or software HEVC decoder handles [baseTvProfile] at [level] (an
     * H265FormatSupport level constant, e.g. 4096 for main tier 4.1) or above.
     */
    fun isH265Supported(baseTvProfile: H265FormatSupport.Profile, level: Int): Boolean =
        h265FormatSupport.isH265Supported(baseTvProfile, level)
}
