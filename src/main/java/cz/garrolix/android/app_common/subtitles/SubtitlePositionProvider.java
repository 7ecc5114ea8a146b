package cz.garrolix.android.app_common.subtitles;

import java.util.List;

import kotlin.Pair;

/**
 * The subtitle positions, in the order of the stored preference index: each key with its height
 * as a fraction of the picture (0 bottom, 1 top). Java, so that Kotlin reads {@code positions}
 * while implementations override {@code getPositions()}.
 */
public interface SubtitlePositionProvider {
    List<Pair<SubtitlePositionKey, Float>> getPositions();
}
