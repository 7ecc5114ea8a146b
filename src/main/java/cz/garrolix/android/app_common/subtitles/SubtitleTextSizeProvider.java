package cz.garrolix.android.app_common.subtitles;

import java.util.List;

import kotlin.Pair;

/**
 * The subtitle text sizes, in the order of the stored preference index: each key with its size.
 * Java, so that Kotlin reads {@code textSizes} while implementations override
 * {@code getTextSizes()}.
 */
public interface SubtitleTextSizeProvider {
    List<Pair<SubtitleTextSizeKey, Integer>> getTextSizes();
}
