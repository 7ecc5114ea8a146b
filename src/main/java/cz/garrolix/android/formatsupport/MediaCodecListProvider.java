package cz.garrolix.android.formatsupport;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's media codecs. From Lollipop on they come from {@code MediaCodecList(ALL_CODECS)};
 * before it from the older static index-based calls.
 */
public class MediaCodecListProvider {

    private final boolean mUseCodecInfosApi;

    /**
     * @param useCodecInfosApi whether the Lollipop API is available
     */
    public MediaCodecListProvider(boolean useCodecInfosApi) {
        mUseCodecInfosApi = useCodecInfosApi;
    }

    @SuppressWarnings("deprecation")
    public List<MediaCodecInfo> getMediaCodecList() {
        if (mUseCodecInfosApi) {
            return Arrays.asList(new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos());
        }
        List<MediaCodecInfo> codecs = new ArrayList<>();
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            codecs.add(MediaCodecList.getCodecInfoAt(i));
        }
        return codecs;
    }
}
