package cz.garrolix.android.formatsupport;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's media codecs, for the format checks. With {@code atLeastLollipop} the list comes from
 * {@link MediaCodecList#getCodecInfos()} (all codecs), otherwise from the older indexed calls.
 */
public class MediaCodecListProvider {

    private final boolean mAtLeastLollipop;

    public MediaCodecListProvider(boolean atLeastLollipop) {
        mAtLeastLollipop = atLeastLollipop;
    }

    @SuppressWarnings("deprecation")
    public List<MediaCodecInfo> getMediaCodecList() {
        if (mAtLeastLollipop) {
            return Arrays.asList(new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos());
        }
        List<MediaCodecInfo> list = new ArrayList<>();
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            list.add(MediaCodecList.getCodecInfoAt(i));
        }
        return list;
    }
}
