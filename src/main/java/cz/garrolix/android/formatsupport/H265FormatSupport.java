/*
 * Reports whether the device has a video/hevc decoder that supports a given profile at a requested
 * level and tier or better. The first query caches the non-encoder decoders from
 * MediaCodecListProvider that list video/hevc, and later queries reuse that list. A query maps the
 * Profile enum to the platform constant and classifies the requested level code as main or high
 * tier. It then scans the profile/level pairs of each cached decoder for a matching profile at
 * that level or higher.
 */
package cz.garrolix.android.formatsupport;

import android.media.MediaCodecInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class H265FormatSupport {

    public enum Profile {
        MAIN,
        MAIN10,
        MAIN10HDR10,
    }

    /**
     * Each level has two bits, main tier then high tier, doubling at every step: main 1, high 1,
     * main 2, high 2 and so on.
     */
    public static final int HEVC_MAIN_TIER_LEVEL_1 = 1;
    public static final int HEVC_HIGH_TIER_LEVEL_1 = 2;
    public static final int HEVC_MAIN_TIER_LEVEL_2 = 4;
    public static final int HEVC_HIGH_TIER_LEVEL_2 = 8;
    public static final int HEVC_MAIN_TIER_LEVEL_21 = 16;
    public static final int HEVC_HIGH_TIER_LEVEL_21 = 32;
    public static final int HEVC_MAIN_TIER_LEVEL_3 = 64;
    public static final int HEVC_HIGH_TIER_LEVEL_3 = 128;
    public static final int HEVC_MAIN_TIER_LEVEL_31 = 256;
    public static final int HEVC_HIGH_TIER_LEVEL_31 = 512;
    public static final int HEVC_MAIN_TIER_LEVEL_4 = 1024;
    public static final int HEVC_HIGH_TIER_LEVEL_4 = 2048;
    public static final int HEVC_MAIN_TIER_LEVEL_41 = 4096;
    public static final int HEVC_HIGH_TIER_LEVEL_41 = 8192;
    public static final int HEVC_MAIN_TIER_LEVEL_5 = 16384;
    public static final int HEVC_HIGH_TIER_LEVEL_5 = 32768;
    public static final int HEVC_MAIN_TIER_LEVEL_51 = 65536;
    public static final int HEVC_HIGH_TIER_LEVEL_51 = 131072;
    public static final int HEVC_MAIN_TIER_LEVEL_52 = 262144;
    public static final int HEVC_HIGH_TIER_LEVEL_52 = 524288;
    public static final int HEVC_MAIN_TIER_LEVEL_6 = 1048576;
    public static final int HEVC_HIGH_TIER_LEVEL_6 = 2097152;
    public static final int HEVC_MAIN_TIER_LEVEL_61 = 4194304;
    public static final int HEVC_HIGH_TIER_LEVEL_61 = 8388608;
    public static final int HEVC_MAIN_TIER_LEVEL_62 = 16777216;
    public static final int HEVC_HIGH_TIER_LEVEL_62 = 33554432;

    private static final String H265_MIME_TYPE = "video/hevc";
    /**
     * Highest bit the level walk tests, equal to HEVC_HIGH_TIER_LEVEL_62.
     */
    private static final int H265_MAX_LEVEL = 33554432;

    private List<MediaCodecInfo> mH265DecoderInfoList = null;
    private final MediaCodecListProvider mMediaCodecListProvider;

    @Inject
    public H265FormatSupport(MediaCodecListProvider mediaCodecListProvider) {
        this.mMediaCodecListProvider = mediaCodecListProvider;
    }

    private boolean isH265Decoder(MediaCodecInfo codecInfo) {
        if (codecInfo.isEncoder()) {
            return false;
        }

        String[] types = codecInfo.getSupportedTypes();
        for (String type : types) {
            if (type.equalsIgnoreCase(H265_MIME_TYPE)) {
                return true;
            }
        }

        return false;
    }

    private void retrieveH265CodecInfo() {
        // Builds the decoder list only once, and an empty list also stays cached.
        if (mH265DecoderInfoList == null) {
            mH265DecoderInfoList = new ArrayList<>();

            for (MediaCodecInfo codecInfo : mMediaCodecListProvider.getMediaCodecList()) {
                if (isH265Decoder(codecInfo)) {
                    mH265DecoderInfoList.add(codecInfo);
                }
            }
        }
    }

    private int getCode(Profile profile) {
        switch (profile) {
            case MAIN:
                return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
            case MAIN10:
                return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10;
            case MAIN10HDR10:
                // Main10 HDR10 resolves only on API 24 and up. On older versions this case falls
                // through to default and throws IllegalArgumentException.
                if (Build.VERSION.SDK_INT >= 24) {
                    return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10;
                }
            default:
                throw new IllegalArgumentException("Invalid profile: " + profile);
        }
    }

    private boolean isPower(int a, int b) {
        // With a base of 1, power would stay at 1 in the loop below, so 1 is the only power
        // accepted.
        if (a == 1) {
            return b == 1;
        }

        int power = 1;
        // Multiplies up to the first power of a that is not below b, and b counts as a power only
        // if it lands exactly. Example: a=4, b=16 goes 1, 4, 16 and returns true, while b=32 goes
        // 1, 4, 16, 64 and returns false.
        while (power < b) {
            power *= a;
        }

        return power == b;
    }

    // Main tier level codes are powers of 4, high tier codes lie in between.
    private boolean isHighTier(int levelCode) {
        // Example: 1024 (main tier 4) is 4 to the 5th, so it is not high tier, while 2048 (high
        // tier 4) falls between 1024 and 4096.
        return !isPower(HEVC_MAIN_TIER_LEVEL_2, levelCode);
    }

    private boolean isH265ProfileLevelSupported(MediaCodecInfo.CodecProfileLevel pl, int profileCode, int levelCode) {
        if ((profileCode & pl.profile) == 0) {
            return false;
        }

        int level = pl.level;
        // Stepping by 4 from a high-tier bit visits only high-tier bits at equal or higher levels.
        // Stepping by 2 from a main-tier bit accepts either tier at an equal or higher level.
        // Example: main 4.1 (4096) matches a codec at high 4.1 (8192) on the second step. High 4.1
        // (8192) against a codec at main 5 (16384) tries 8192, 32768 and so on up to 33554432,
        // then stops and returns false.
        int step = isHighTier(levelCode) ? 4 : 2;
        int reqLevel = levelCode;
        while (reqLevel <= H265_MAX_LEVEL) {
            if ((level & reqLevel) != 0) {
                return true;
            }
            reqLevel *= step;
        }

        return false;
    }

    private boolean isH265SupportedApi21(Profile profile, int levelCode) {
        retrieveH265CodecInfo();

        int profileCode = getCode(profile);

        for (MediaCodecInfo codecInfo : mH265DecoderInfoList) {
            MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(H265_MIME_TYPE);
            // Decoders that report no video/hevc capabilities are skipped.
            if (codecCapabilities == null) {
                continue;
            }

            MediaCodecInfo.CodecProfileLevel[] profileLevels = codecCapabilities.profileLevels;
            for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
                if (isH265ProfileLevelSupported(profileLevel, profileCode, levelCode)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isH265Supported(Profile profile, int levelCode) {
        // Public entry point, which passes both arguments through unchanged.
        return isH265SupportedApi21(profile, levelCode);
    }
}
