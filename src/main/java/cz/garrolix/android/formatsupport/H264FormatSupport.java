/*
 * Answers whether the device has a video/avc decoder that supports a given profile at a requested
 * level or higher. The first isH264Supported call filters the codec list from
 * MediaCodecListProvider down to non-encoders that list video/avc. That list is kept for the
 * object's lifetime. Each query maps the Profile enum to the platform profile constant, then scans
 * the profile/level pairs of each cached decoder and stops at the first pair that satisfies both
 * profile and level.
 */
package cz.garrolix.android.formatsupport;

import android.media.MediaCodecInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class H264FormatSupport {

    public enum Profile {
        BASELINE,
        MAIN,
        EXTENDED,
        HIGH,
        HIGH10,
        HIGH422,
        HIGH444,
    }

    /**
     * Each level is a single bit, doubling from one constant to the next, so a later level is
     * always a larger bit. The level walk below relies on this order.
     */
    public static final int H264_LEVEL_1   = 1;
    public static final int H264_LEVEL_1B  = 2;
    public static final int H264_LEVEL_11  = 4;
    public static final int H264_LEVEL_12  = 8;
    public static final int H264_LEVEL_13  = 16;
    public static final int H264_LEVEL_2   = 32;
    public static final int H264_LEVEL_21  = 64;
    public static final int H264_LEVEL_22  = 128;
    public static final int H264_LEVEL_3   = 256;
    public static final int H264_LEVEL_31  = 512;
    public static final int H264_LEVEL_32  = 1024;
    public static final int H264_LEVEL_4   = 2048;
    public static final int H264_LEVEL_41  = 4096;
    public static final int H264_LEVEL_42  = 8192;
    public static final int H264_LEVEL_5   = 16384;
    public static final int H264_LEVEL_51  = 32768;
    public static final int H264_LEVEL_52  = 65536;

    private static final String H264_MIME_TYPE = "video/avc";
    private static final int MAX_LEVEL = 65536;

    /**
     * Null until retrieveH264CodecInfo first runs. After that it holds the decoders found,
     * possibly none, and is never rebuilt.
     */
    private List<MediaCodecInfo> mH264DecoderInfoList = null;
    private final MediaCodecListProvider mMediaCodecListProvider;

    @Inject
    public H264FormatSupport(MediaCodecListProvider mediaCodecListProvider) {
        this.mMediaCodecListProvider = mediaCodecListProvider;
    }

    private boolean isH264Decoder(MediaCodecInfo codecInfo) {
        // Encoders are skipped because only decoding support is reported.
        if (codecInfo.isEncoder()) {
            return false;
        }

        String[] types = codecInfo.getSupportedTypes();
        for (String type : types) {
            if (type.equalsIgnoreCase(H264_MIME_TYPE)) {
                return true;
            }
        }

        return false;
    }

    private void retrieveH264CodecInfo() {
        // The null check makes the scan run once. An empty result stays cached as an empty list,
        // so a device with no matching decoder is not scanned again.
        if (mH264DecoderInfoList == null) {
            mH264DecoderInfoList = new ArrayList<>();

            for (MediaCodecInfo codecInfo : mMediaCodecListProvider.getMediaCodecList()) {
                if (isH264Decoder(codecInfo)) {
                    mH264DecoderInfoList.add(codecInfo);
                }
            }
        }
    }

    private int getCode(Profile profile) {
        switch (profile) {
            case BASELINE:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
            case MAIN:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
            case EXTENDED:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileExtended;
            case HIGH:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
            case HIGH10:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10;
            case HIGH422:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422;
            case HIGH444:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444;
            default:
                throw new IllegalArgumentException("Invalid profile: " + profile);
        }
    }

    private boolean isH264ProfileLevelSupported(MediaCodecInfo.CodecProfileLevel profileLevel, int profileCode, int levelCode) {
        // The profile match is a bitwise test, so any bit shared by the requested and the
        // advertised profile counts as a match.
        if ((profileCode & profileLevel.profile) == 0) {
            return false;
        }

        int level = profileLevel.level;
        int reqLevel = levelCode;
        // Starting at the requested level, doubling tries it and each higher level bit. Example:
        // levelCode 512 against a codec level of 2048 tries 512 and 1024, then matches at 2048, so
        // the result is true. Against a codec level of 256, the walk passes 65536, reaches 131072,
        // stops and returns false.
        while (reqLevel <= MAX_LEVEL) {
            if ((level & reqLevel) != 0) {
                return true;
            }
            reqLevel *= 2;
        }

        return false;
    }

    public boolean isH264Supported(Profile profile, int levelCode) {
        retrieveH264CodecInfo();

        int profileCode = getCode(profile);

        for (MediaCodecInfo codecInfo : mH264DecoderInfoList) {
            MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(H264_MIME_TYPE);
            // A decoder that reports no capabilities for video/avc is skipped rather than failing
            // the query.
            if (codecCapabilities == null) {
                continue;
            }

            MediaCodecInfo.CodecProfileLevel[] profileLevels = codecCapabilities.profileLevels;
            for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
                // Returns on the first matching pair found across all cached decoders.
                if (isH264ProfileLevelSupported(profileLevel, profileCode, levelCode)) {
                    return true;
                }
            }
        }

        return false;
    }
}
