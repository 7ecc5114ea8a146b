/*
 * Copies the screen orientation and H.265 settings from Preferences into separate last-seen
 * entries, writing only when the stored copy is missing or differs. checkPreferences syncs both
 * settings. sendChangePreference syncs only the setting whose key changed. The H.265 flag is
 * stored as the string "true" or "false".
 */
package cz.garrolix.android.util;

import cz.garrolix.android.repository.preferences.PrefKey;
import cz.garrolix.android.repository.preferences.Preferences;

import javax.inject.Inject;

public class ConfigUtil {
    private final Preferences preferences;

    @Inject
    public ConfigUtil(Preferences preferences) {
        this.preferences = preferences;
    }

    public void checkPreferences() {
        String lastOrientation = preferences.getScreenOrientation();
        String lastCodecH265 = String.valueOf(preferences.isH265Enabled());

        processOrientationConfig(lastOrientation);
        processH265Config(lastCodecH265);
    }

    /**
     * The two ifs are checked independently. A key matching neither id changes nothing, and a null
     * key throws NullPointerException.
     */
    public void sendChangePreference(String key) {
        if(key.equals(PrefKey.ORIENTATION.getId())) {
            String lastOrientation = preferences.getScreenOrientation();
            processOrientationConfig(lastOrientation);
        }
        if(key.equals(PrefKey.H265.getId())) {
            String lastH265 = String.valueOf(preferences.isH265Enabled());
            processH265Config(lastH265);
        }
    }

    private void processOrientationConfig(String lastOrientation) {
        String currentOrientation = preferences.getLastOrientation();

        // A null stored value counts as a change, so the first call always writes the current
        // setting.
        if(currentOrientation == null || !currentOrientation.equals(lastOrientation)) {
            // reported orientation doesn't equal to preferences value
            preferences.setLastOrientation(lastOrientation);
        }
    }

    private void processH265Config(String h265) {
        String currentH265 = preferences.getLastH265();

        if(currentH265 == null || !currentH265.equals(h265)) {
            // Reported h265 value doesn't equal to preferences value
            preferences.setLastH265(h265);
        }
    }
}
