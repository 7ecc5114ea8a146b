/*
 * Reads and writes the app's settings in one SharedPreferences store, each accessor going through
 * the private get/put helpers with one PrefKey id and a default that is either a constant here or
 * a value passed to the constructor. Strings pass through nullIfEmpty in most accessors, so an
 * empty value reads as unset. Optional numbers use contains(), because a stored 0 and a missing
 * key would otherwise read the same. Per-channel audio picks and format checks build their keys
 * from a PrefKey id plus the caller's id. resetPreferences sets the EPG purge flag that
 * EpgRepository.purgeDatabaseIfNeeded reads and clears before the first EPG load.
 */
package cz.garrolix.android.repository.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import cz.garrolix.android.entities.userinfo.UserInfo;
import dagger.hilt.android.qualifiers.ApplicationContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The app's settings over the default SharedPreferences, each stored under its {@link PrefKey} id.
 * A Java bean, so Kotlin callers may use the property form ({@code preferences.appLang}) as well as
 * the accessor form ({@code preferences.getAppLang()}).
 * Mobile and TV keep some settings under different ids (see PrefKey); isMobile picks the id.
 */
@Singleton
public class Preferences {

    /**
     * Returned by the matching getter until a quality has been stored; kept as strings because the
     * getters read and write strings.
     */
    public static final String DEFAULT_WIFI_STREAM_QUALITY = "40";
    public static final String DEFAULT_MOBILE_DATA_STREAM_QUALITY = "10";
    public static final String DEFAULT_CHROMECAST_STREAM_QUALITY = "40";
    // Index into the subtitle style lists of the settings screen
    public static final String DEFAULT_SUBTITLES_OPTION = "0";
    /**
     * Seconds, returned by the debug collector getters while nothing is stored.
     */
    public static final int DEFAULT_DEBUG_COLLECTOR_REPORT_PERIOD_S = 30;
    public static final int DEFAULT_DEBUG_COLLECTOR_PLAYBACK_TIMEOUT_PERIOD_S = 60;

    /**
     * The single store behind every accessor; change listeners registered below watch this same
     * instance.
     */
    private final SharedPreferences prefs;
    /**
     * Chooses the mobile or the TV id for the settings that have two.
     */
    private final boolean isMobile;
    /**
     * The defaults below come from the constructor rather than constants, so they may differ
     * between builds.
     */
    private final boolean pipDefault;
    private final String screenOrientationDefault;
    private final boolean disableAnimationsDefault;
    private final String buildApiUnit;
    private final String buildApiUrl;

    /**
     * Takes the store directly, so it can be built without a Context; the injected constructor
     * delegates here.
     */
    public Preferences(SharedPreferences prefs,
                       boolean isMobile,
                       boolean pipDefault,
                       String screenOrientationDefault,
                       boolean disableAnimationsDefault,
                       String apiUnit,
                       String apiUrl) {
        this.prefs = prefs;
        this.isMobile = isMobile;
        this.pipDefault = pipDefault;
        this.screenOrientationDefault = screenOrientationDefault;
        this.disableAnimationsDefault = disableAnimationsDefault;
        this.buildApiUnit = apiUnit;
        this.buildApiUrl = apiUrl;
    }

    /**
     * The constructor used for injection; the named values supply the build-dependent defaults and
     * the build API unit and URL.
     */
    @Inject
    public Preferences(@ApplicationContext Context context,
                       @Named("isMobile") boolean isMobile,
                       @Named("pref_pip_default") boolean pipDefault,
                       @Named("pref_screen_orientation_default") String screenOrientationDefault,
                       @Named("disableAnimationsByDefault") boolean disableAnimationsDefault,
                       @Named("buildApiUnit") String apiUnit,
                       @Named("buildApiUrl") String apiUrl) {
        // Uses the app's default SharedPreferences file.
        this(PreferenceManager.getDefaultSharedPreferences(context), isMobile, pipDefault,
                screenOrientationDefault, disableAnimationsDefault, apiUnit, apiUrl);
    }

    // region plain accessors

    private boolean getBoolean(PrefKey key, boolean def) {
        // SharedPreferences throws ClassCastException when the id holds a value of another type,
        // so each id must always be read with the same type it was written with.
        return prefs.getBoolean(key.getId(), def);
    }

    private void putBoolean(PrefKey key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putBoolean(key.getId(), value).apply();
    }

    private String getString(PrefKey key, String def) {
        return prefs.getString(key.getId(), def);
    }

    private void putString(PrefKey key, String value) {
        prefs.edit().putString(key.getId(), value).apply();
    }

    private int getInt(PrefKey key, int def) {
        return prefs.getInt(key.getId(), def);
    }

    private void putInt(PrefKey key, int value) {
        prefs.edit().putInt(key.getId(), value).apply();
    }

    /** Null when the key was never stored. */
    private Integer getIntOrNull(PrefKey key) {
        // Without the contains() check a stored 0 and a missing key would both return 0.
        return prefs.contains(key.getId()) ? prefs.getInt(key.getId(), 0) : null;
    }

    private void putIntOrNull(PrefKey key, Integer value) {
        // Removing the key makes getIntOrNull return null again.
        if (value == null) {
            prefs.edit().remove(key.getId()).apply();
        } else {
            putInt(key, value);
        }
    }

    /** An empty stored string counts as not set. */
    private static String nullIfEmpty(String value) {
        // Both null and "" become null, so callers test only for null.
        return value == null || value.isEmpty() ? null : value;
    }

    // endregion

    // region server

    /** The API URL set in ApiUrlActivity or the API dialog; null means the build's URL. */
    public String getCustomApiUrl() {
        // The mobile and TV apps keep separate URLs under different ids.
        return nullIfEmpty(getString(isMobile ? PrefKey.API_URL_MOBILE : PrefKey.API_URL_TV, null));
    }

    public void setCustomApiUrl(String url) {
        // An empty URL becomes null, and putString with null removes the key, so clearing the
        // field restores the build's URL.
        putString(isMobile ? PrefKey.API_URL_MOBILE : PrefKey.API_URL_TV, nullIfEmpty(url));
    }

    public String getCustomApiUnit() {
        return nullIfEmpty(getString(PrefKey.API_UNIT, null));
    }

    public void setCustomApiUnit(String unit) {
        // Same clearing rule as the URL: "" removes the stored unit.
        putString(PrefKey.API_UNIT, nullIfEmpty(unit));
    }

    /** The custom unit, or the build's unit when none is set. */
    public String getApiUnit() {
        String custom = getCustomApiUnit();
        // Example: nothing stored gives buildApiUnit; a stored unit overrides it.
        return custom != null ? custom : buildApiUnit;
    }

    public String getBuildApiUrl() {
        // Always the build's URL; the custom one is read separately through getCustomApiUrl.
        return buildApiUrl;
    }

    public String getProxyHost() {
        return nullIfEmpty(getString(PrefKey.PROXY_HOST, null));
    }

    public void setProxyHost(String host) {
        putString(PrefKey.PROXY_HOST, nullIfEmpty(host));
    }

    public Integer getProxyPort() {
        return getIntOrNull(PrefKey.PROXY_PORT);
    }

    public void setProxyPort(Integer port) {
        putIntOrNull(PrefKey.PROXY_PORT, port);
    }

    /** An HTTP proxy when both host and port are set, null otherwise. */
    public Proxy getProxyData() {
        String host = getProxyHost();
        Integer port = getProxyPort();
        // A host without a port, or a port without a host, gives no proxy at all.
        if (host == null || port == null) {
            return null;
        }
        // createUnresolved does no DNS lookup here; it throws IllegalArgumentException when the
        // port is outside 0 to 65535.
        return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
    }

    // endregion

    // region language

    private PrefKey appLangKey() {
        // Like the API URL, the language has a mobile and a TV id.
        return isMobile ? PrefKey.APP_LANG_MOBILE : PrefKey.APP_LANG_TV;
    }

    /** The chosen app language code, or "default" (follow the system) when none is chosen. */
    public String getAppLang() {
        String lang = getAppLangNullable();
        // Callers that need an actual language code use requireAppLangCode instead, which fails
        // rather than returning "default".
        return lang != null ? lang : "default";
    }

    public String getAppLangNullable() {
        return nullIfEmpty(getString(appLangKey(), null));
    }

    public void setAppLang(String lang) {
        // Passing "" or null removes the stored language, so getAppLangNullable returns null
        // afterwards.
        putString(appLangKey(), nullIfEmpty(lang));
    }

    /** Throws IllegalStateException when no app language is stored yet. */
    public String requireAppLangCode() {
        String lang = getAppLangNullable();
        if (lang == null) {
            // Thrown rather than returning "default", so a caller that needs a real code cannot go
            // on with a placeholder.
            throw new IllegalStateException("Missing app language.");
        }
        return lang;
    }

    /** The language last sent to the server's session. */
    public String getLastAppLangFlag() {
        // Read without nullIfEmpty, so a stored "" comes back as "".
        return getString(PrefKey.LAST_LANGUAGE_FLAG, null);
    }

    public void setLastAppLangFlag(String lang) {
        putString(PrefKey.LAST_LANGUAGE_FLAG, lang);
    }

    public String getAudioLang1() {
        return nullIfEmpty(getString(PrefKey.AUDIO_LANG_FIRST, null));
    }

    public void setAudioLang1(String lang) {
        // Stored as given, but the getter turns "" back into null, so an empty choice reads as no
        // language.
        putString(PrefKey.AUDIO_LANG_FIRST, lang);
    }

    public String getAudioLang2() {
        return nullIfEmpty(getString(PrefKey.AUDIO_LANG_SECOND, null));
    }

    public void setAudioLang2(String lang) {
        putString(PrefKey.AUDIO_LANG_SECOND, lang);
    }

    public String getAudioLang3() {
        return nullIfEmpty(getString(PrefKey.AUDIO_LANG_THIRD, null));
    }

    public void setAudioLang3(String lang) {
        putString(PrefKey.AUDIO_LANG_THIRD, lang);
    }

    /** Remembers the audio language picked on one channel, as "channelId|languageTag". */
    public void setLocalChannelAudioTrack(Object channelId, Locale locale) {
        // The separator keeps channel ids apart: prefix "1|" does not match an entry "12|cs", so
        // channel 1 never picks up channel 12's language.
        String prefix = channelId + "|";
        // Copied into a new HashSet because the set returned by getStringSet must not be changed
        // in place.
        Set<String> entries = new HashSet<>(prefs.getStringSet(PrefKey.PLAYER_LOCAL_AUDIO_LANGS.getId(), new HashSet<>()));
        // Drops the channel's earlier pick, so each channel has at most one entry.
        entries.removeIf(it -> it.startsWith(prefix));
        // Example: channel 5 with Czech stores "5|cs".
        entries.add(prefix + locale.toLanguageTag());
        prefs.edit().putStringSet(PrefKey.PLAYER_LOCAL_AUDIO_LANGS.getId(), entries).apply();
    }

    /** Null when no language was picked on the channel. */
    public Locale getLocalChannelAudioTrack(Object channelId) {
        String prefix = channelId + "|";
        // Returns the first entry with the prefix; the setter keeps one entry per channel, so that
        // is the channel's only entry.
        for (String it : prefs.getStringSet(PrefKey.PLAYER_LOCAL_AUDIO_LANGS.getId(), new HashSet<>())) {
            if (it.startsWith(prefix)) {
                // The text after the prefix is the language tag: "5|cs" gives Locale "cs".
                return Locale.forLanguageTag(it.substring(prefix.length()));
            }
        }
        return null;
    }

    /** The preferred audio languages changed, so the per-channel picks are dropped. */
    public void clearLocalChannelAudioTracks() {
        // Removes the whole set in one step; getLocalChannelAudioTrack then returns null for every
        // channel.
        prefs.edit().remove(PrefKey.PLAYER_LOCAL_AUDIO_LANGS.getId()).apply();
    }

    // endregion

    // region playback

    public String getWifiStreamQuality() {
        return getString(PrefKey.WIFI_STREAM_QUALITIES, DEFAULT_WIFI_STREAM_QUALITY);
    }

    public void setWifiStreamQuality(String quality) {
        putString(PrefKey.WIFI_STREAM_QUALITIES, quality);
    }

    public String getMobileDataStreamQuality() {
        return getString(PrefKey.MOBILE_DATA_STREAM_QUALITIES, DEFAULT_MOBILE_DATA_STREAM_QUALITY);
    }

    public void setMobileDataStreamQuality(String quality) {
        putString(PrefKey.MOBILE_DATA_STREAM_QUALITIES, quality);
    }

    public String getChromecastStreamQuality() {
        return getString(PrefKey.CHROMECAST_STREAM_QUALITIES, DEFAULT_CHROMECAST_STREAM_QUALITY);
    }

    public void setChromecastStreamQuality(String quality) {
        putString(PrefKey.CHROMECAST_STREAM_QUALITIES, quality);
    }

    public boolean isPlaybackOnWifiOnly() {
        // Off unless turned on.
        return getBoolean(PrefKey.WIFI_ONLY, false);
    }

    public void setPlaybackOnWifiOnly(boolean value) {
        putBoolean(PrefKey.WIFI_ONLY, value);
    }

    /** Warn before playing over mobile data; on by default. */
    public boolean isMobileDataWarnings() {
        return getBoolean(PrefKey.MOBILE_DATA_WARNINGS, true);
    }

    public void setMobileDataWarnings(boolean value) {
        putBoolean(PrefKey.MOBILE_DATA_WARNINGS, value);
    }

    public boolean isPipEnabled() {
        // With nothing stored, the build decides through the injected pipDefault.
        return getBoolean(PrefKey.PIP, pipDefault);
    }

    public void setPipEnabled(boolean value) {
        putBoolean(PrefKey.PIP, value);
    }

    public boolean isBackgroundAudioForVideoStreamsEnabled() {
        return getBoolean(PrefKey.BACKGROUND_AUDIO_FOR_VIDEO, false);
    }

    public void setBackgroundAudioForVideoStreamsEnabled(boolean value) {
        putBoolean(PrefKey.BACKGROUND_AUDIO_FOR_VIDEO, value);
    }

    /** Off until EntryViewModel finds the device decodes H.265 (or the user turns it on). */
    public boolean isH265Enabled() {
        // A stored false and a missing key read the same here; the separate isFormatSupported
        // keeps the "never checked" case apart.
        return getBoolean(PrefKey.H265, false);
    }

    public void setH265Enabled(boolean value) {
        putBoolean(PrefKey.H265, value);
    }

    public boolean getLowLatencyEnabled() {
        return getBoolean(PrefKey.LOW_LATENCY, false);
    }

    public void setLowLatencyEnabled(boolean value) {
        putBoolean(PrefKey.LOW_LATENCY, value);
    }

    /** Hours until playback stops by itself; null means never chosen (callers fall back to "4"). */
    public String getAutostopPlaybackHoursString() {
        // No default is applied here, so callers see null until a value is stored.
        return getString(PrefKey.AUTOSTOP_PLAYBACK, null);
    }

    public void setAutostopPlaybackHoursString(String hours) {
        putString(PrefKey.AUTOSTOP_PLAYBACK, hours);
    }

    /** Null means the device was never checked for the format. */
    public Boolean isFormatSupported(String formatId) {
        // One key per format: the prefix id followed by the format id.
        String key = PrefKey.FORMAT_SUPPORTED_PREFIX.getId() + formatId;
        // contains() separates "checked, unsupported" (false) from "never checked" (null).
        return prefs.contains(key) ? prefs.getBoolean(key, false) : null;
    }

    public void setFormatSupported(String formatId, boolean supported) {
        prefs.edit().putBoolean(PrefKey.FORMAT_SUPPORTED_PREFIX.getId() + formatId, supported).apply();
    }

    /** A locale string, or null when subtitles were turned off. */
    public String getSelectedSubtitleTrack() {
        // A null track is stored by removing the key, so null reads back as null.
        return getString(PrefKey.SELECTED_SUBTITLE_TRACK, null);
    }

    public void setSelectedSubtitleTrack(String track) {
        putString(PrefKey.SELECTED_SUBTITLE_TRACK, track);
    }

    public String getSubtitlesColor() {
        // The same "0" default serves the colour, size, background and position lists.
        return getString(PrefKey.SUBTITLES_COLOR, DEFAULT_SUBTITLES_OPTION);
    }

    public void setSubtitlesColor(String value) {
        putString(PrefKey.SUBTITLES_COLOR, value);
    }

    public String getSubtitlesTextSize() {
        return getString(PrefKey.SUBTITLES_TEXT_SIZE, DEFAULT_SUBTITLES_OPTION);
    }

    public void setSubtitlesTextSize(String value) {
        putString(PrefKey.SUBTITLES_TEXT_SIZE, value);
    }

    public String getSubtitlesBackgroundColor() {
        return getString(PrefKey.SUBTITLES_BACKGROUND_COLOR, DEFAULT_SUBTITLES_OPTION);
    }

    public void setSubtitlesBackgroundColor(String value) {
        putString(PrefKey.SUBTITLES_BACKGROUND_COLOR, value);
    }

    public String getSubtitlesPosition() {
        return getString(PrefKey.SUBTITLES_POSITION, DEFAULT_SUBTITLES_OPTION);
    }

    public void setSubtitlesPosition(String value) {
        putString(PrefKey.SUBTITLES_POSITION, value);
    }

    // endregion

    // region screens

    /** "0" (by default) follows the sensor; the other values are the settings' orientation options. */
    public String getScreenOrientation() {
        // The default is injected, so an unset orientation follows the build's value.
        return getString(PrefKey.ORIENTATION, screenOrientationDefault);
    }

    public void setScreenOrientation(String value) {
        putString(PrefKey.ORIENTATION, value);
    }

    public boolean getHorizontalOrientation() {
        return getBoolean(PrefKey.DISPLAY_HORIZONTAL, false);
    }

    public void setHorizontalOrientation(boolean value) {
        putBoolean(PrefKey.DISPLAY_HORIZONTAL, value);
    }

    public String getLastOrientation() {
        return getString(PrefKey.LAST_ORIENTATION, null);
    }

    public void setLastOrientation(String value) {
        putString(PrefKey.LAST_ORIENTATION, value);
    }

    public String getLastH265() {
        return getString(PrefKey.LAST_H265, null);
    }

    public void setLastH265(String value) {
        putString(PrefKey.LAST_H265, value);
    }

    public boolean getShowUnavailableChannels() {
        // Shown by default; the mobile and TV apps store their choice under different ids.
        return getBoolean(isMobile ? PrefKey.SHOW_UNAVAILABLE_CHANNELS_MOBILE : PrefKey.SHOW_UNAVAILABLE_CHANNELS_TV, true);
    }

    public void setShowUnavailableChannels(boolean value) {
        putBoolean(isMobile ? PrefKey.SHOW_UNAVAILABLE_CHANNELS_MOBILE : PrefKey.SHOW_UNAVAILABLE_CHANNELS_TV, value);
    }

    public boolean getEpgNeedsFullPurge() {
        // Set true by resetPreferences; EpgRepository.purgeDatabaseIfNeeded clears the live EPG
        // segment and then sets it back to false.
        return getBoolean(PrefKey.EPG_NEEDS_FULL_PURGE, false);
    }

    public void setEpgNeedsFullPurge(boolean value) {
        putBoolean(PrefKey.EPG_NEEDS_FULL_PURGE, value);
    }

    /** Channels as a grid instead of a list. */
    public boolean getPrefGrid() {
        return getBoolean(PrefKey.CHANNELS_GRID, false);
    }

    public void setPrefGrid(boolean value) {
        putBoolean(PrefKey.CHANNELS_GRID, value);
    }

    /** True until the first start has been recorded (the left drawer opens once on it). */
    public boolean isFirstAppStart() {
        // True on a fresh install because nothing has been stored yet.
        return getBoolean(PrefKey.FIRST_START, true);
    }

    public void setFirstAppStart(boolean value) {
        putBoolean(PrefKey.FIRST_START, value);
    }

    /** Null until a layout is chosen (EpgActiveLayout ids). */
    public Integer getDisplayEpgLayoutType() {
        // Null until the first choice, because getIntOrNull tells a missing key from 0.
        return getIntOrNull(PrefKey.EPG_LAYOUT_TYPE);
    }

    public void setDisplayEpgLayoutType(Integer value) {
        putIntOrNull(PrefKey.EPG_LAYOUT_TYPE, value);
    }

    public boolean isProviderTimeEnabled() {
        return getBoolean(PrefKey.PROVIDER_TIME, false);
    }

    public void setProviderTimeEnabled(boolean value) {
        putBoolean(PrefKey.PROVIDER_TIME, value);
    }

    public boolean getDisableAnimations() {
        // The build's default applies until the user stores a choice.
        return getBoolean(PrefKey.DISABLE_ANIMATIONS, disableAnimationsDefault);
    }

    public void setNoSupportDisplayedFlag(boolean value) {
        // Mobile and TV keep separate flags, so the no-support dialog is tracked per app.
        putBoolean(isMobile ? PrefKey.NO_SUPPORT_DIALOG_FLAG_MOBILE : PrefKey.NO_SUPPORT_DIALOG_FLAG_TV, value);
    }

    public boolean getNoSupportDisplayedFlag() {
        return getBoolean(isMobile ? PrefKey.NO_SUPPORT_DIALOG_FLAG_MOBILE : PrefKey.NO_SUPPORT_DIALOG_FLAG_TV, false);
    }

    public Long getLastProfileId() {
        // The 0L fallback is never returned, because the contains() check comes first; a missing
        // id reads as null.
        return prefs.contains(PrefKey.LAST_PROFILE_ID.getId()) ? prefs.getLong(PrefKey.LAST_PROFILE_ID.getId(), 0L) : null;
    }

    public void setLastProfileId(Long profileId) {
        if (profileId == null) {
            // Removing the key makes getLastProfileId return null again.
            prefs.edit().remove(PrefKey.LAST_PROFILE_ID.getId()).apply();
        } else {
            prefs.edit().putLong(PrefKey.LAST_PROFILE_ID.getId(), profileId).apply();
        }
    }

    // endregion

    // region rating, reels, notifications

    /** How many times the home screen was opened. */
    public int getStartCount() {
        // 0 until the first count is stored; callers increment it through setStartCount.
        return getInt(PrefKey.START_COUNT, 0);
    }

    public void setStartCount(int value) {
        putInt(PrefKey.START_COUNT, value);
    }

    public boolean isNeverRate() {
        return getBoolean(PrefKey.NEVER_RATE, false);
    }

    public void setNeverRate(boolean value) {
        putBoolean(PrefKey.NEVER_RATE, value);
    }

    /** True once the notification permission intro was shown. */
    public boolean getBaseNotificationRequestDisplayFlag() {
        return getBoolean(PrefKey.BASE_NOTIFICATION_REQUEST_DISPLAY_FLAG, false);
    }

    /**
     * Only sets the flag to true; no method here sets it back to false.
     */
    public void setIntroNotificationRequestAsDisplayed() {
        putBoolean(PrefKey.BASE_NOTIFICATION_REQUEST_DISPLAY_FLAG, true);
    }

    public boolean getDisplayReelsOnboarding() {
        return getBoolean(PrefKey.DISPLAY_REELS_ONBOARDING, true);
    }

    public void setDisplayReelsOnboarding(boolean value) {
        putBoolean(PrefKey.DISPLAY_REELS_ONBOARDING, value);
    }

    public boolean getReelsRatingSent() {
        return getBoolean(PrefKey.REELS_RATING_SENT, false);
    }

    public void setReelsRatingSent(boolean value) {
        putBoolean(PrefKey.REELS_RATING_SENT, value);
    }

    public boolean getReelsShuffleActive() {
        return getBoolean(PrefKey.REELS_SHUFFLE_ACTIVE, false);
    }

    public void setReelsShuffleActive(boolean value) {
        putBoolean(PrefKey.REELS_SHUFFLE_ACTIVE, value);
    }

    public boolean getPushNotificationsEnabled() {
        // Push notifications count as enabled until the user turns them off.
        return getBoolean(PrefKey.PUSH_NOTIFICATIONS_ENABLED, true);
    }

    public void setPushNotificationsEnabled(boolean value) {
        putBoolean(PrefKey.PUSH_NOTIFICATIONS_ENABLED, value);
    }

    public String getFcmToken() {
        // Returned as stored, with no nullIfEmpty, so it may be "" as well as null;
        // FirebaseMessagingRepository skips blank tokens.
        return getString(PrefKey.FCM_TOKEN, null);
    }

    /** Stores a new FCM token; it is registered with the server on the next start. */
    public void refreshFcmToken(String token) {
        // A null token removes the key, so getFcmToken then returns null.
        putString(PrefKey.FCM_TOKEN, token);
    }

    /** The token is registered only for a known user with push notifications on. */
    public boolean shouldRegisterFcmToken(UserInfo userInfo) {
        // A null userInfo gives false whatever the push setting.
        return userInfo != null && getPushNotificationsEnabled();
    }

    // endregion

    // region debug

    public boolean isDebugModeEnabled() {
        return getBoolean(PrefKey.DEBUG_MODE_ENABLED, false);
    }

    public void setDebugModeEnabled(boolean value) {
        putBoolean(PrefKey.DEBUG_MODE_ENABLED, value);
    }

    /** An alert to show at start instead of the user's own. */
    public Long getAlertId() {
        // Same contains() rule as the profile id: a missing alert id reads as null, never 0.
        return prefs.contains(PrefKey.DEBUG_ALERT_ID.getId()) ? prefs.getLong(PrefKey.DEBUG_ALERT_ID.getId(), 0L) : null;
    }

    public void setAlertId(Long alertId) {
        if (alertId == null) {
            prefs.edit().remove(PrefKey.DEBUG_ALERT_ID.getId()).apply();
        } else {
            prefs.edit().putLong(PrefKey.DEBUG_ALERT_ID.getId(), alertId).apply();
        }
    }

    public boolean getDebugDisplayNewAppLayoutType() {
        return getBoolean(PrefKey.DEBUG_NEW_APP_LAYOUT_TYPE, false);
    }

    public void setDebugDisplayNewAppLayoutType(boolean value) {
        putBoolean(PrefKey.DEBUG_NEW_APP_LAYOUT_TYPE, value);
    }

    public boolean isDisplayResourcesInfo() {
        return getBoolean(PrefKey.DISPLAY_RESOURCES_INFO, false);
    }

    public void setDisplayResourcesInfo(boolean value) {
        putBoolean(PrefKey.DISPLAY_RESOURCES_INFO, value);
    }

    public boolean isDisplayMemoryDetails() {
        return getBoolean(PrefKey.DISPLAY_MEMORY_DETAILS, false);
    }

    public void setDisplayMemoryDetails(boolean value) {
        putBoolean(PrefKey.DISPLAY_MEMORY_DETAILS, value);
    }

    public boolean getDebugDisplayVideoInfo() {
        return getBoolean(PrefKey.DEBUG_DISPLAY_VIDEO_INFO, false);
    }

    public void setDebugDisplayVideoInfo(boolean value) {
        putBoolean(PrefKey.DEBUG_DISPLAY_VIDEO_INFO, value);
    }

    public boolean getDebugLogs() {
        return getBoolean(PrefKey.DEBUG_LOGS, false);
    }

    public void setDebugLogs(boolean value) {
        putBoolean(PrefKey.DEBUG_LOGS, value);
    }

    public boolean getDebugPlayerLogging() {
        return getBoolean(PrefKey.PLAYER_LOGGING, false);
    }

    public void setDebugPlayerLogging(boolean value) {
        putBoolean(PrefKey.PLAYER_LOGGING, value);
    }

    public boolean getDisplayPersonigoIds() {
        return getBoolean(PrefKey.DISPLAY_PERSONIGO_IDS, false);
    }

    public void setDisplayPersonigoIds(boolean value) {
        putBoolean(PrefKey.DISPLAY_PERSONIGO_IDS, value);
    }

    public boolean getDebugCollectorSendImmediately() {
        return getBoolean(PrefKey.DEBUG_COLLECTOR_SEND_IMMEDIATELY, false);
    }

    public void setDebugCollectorSendImmediately(boolean value) {
        putBoolean(PrefKey.DEBUG_COLLECTOR_SEND_IMMEDIATELY, value);
    }

    /** "" means the collector's own URL. */
    public String getDebugCollectorHttpsUrl() {
        // Read without nullIfEmpty, so "" is the unset value callers must test for.
        return getString(PrefKey.DEBUG_COLLECTOR_HTTPS_URL, "");
    }

    public void setDebugCollectorHttpsUrl(String value) {
        putString(PrefKey.DEBUG_COLLECTOR_HTTPS_URL, value);
    }

    public int getDebugCollectorReportPeriodS() {
        // 30 seconds until a period is stored.
        return getInt(PrefKey.DEBUG_COLLECTOR_REPORT_PERIOD_S, DEFAULT_DEBUG_COLLECTOR_REPORT_PERIOD_S);
    }

    public void setDebugCollectorReportPeriodS(int value) {
        putInt(PrefKey.DEBUG_COLLECTOR_REPORT_PERIOD_S, value);
    }

    public int getDebugCollectorPlaybackTimeoutPeriodS() {
        return getInt(PrefKey.DEBUG_COLLECTOR_PLAYBACK_TIMEOUT_PERIOD_S, DEFAULT_DEBUG_COLLECTOR_PLAYBACK_TIMEOUT_PERIOD_S);
    }

    public void setDebugCollectorPlaybackTimeoutPeriodS(int value) {
        putInt(PrefKey.DEBUG_COLLECTOR_PLAYBACK_TIMEOUT_PERIOD_S, value);
    }

    public boolean getDebugAutostopPlayback() {
        return getBoolean(PrefKey.DEBUG_AUTOSTOP_PLAYBACK, false);
    }

    public void setDebugAutostopPlayback(boolean value) {
        putBoolean(PrefKey.DEBUG_AUTOSTOP_PLAYBACK, value);
    }

    public Integer getDebugListViewDefaultItemIndex() {
        return getIntOrNull(PrefKey.DEBUG_LIST_VIEW_DEFAULT_ITEM_INDEX);
    }

    public void setDebugListViewDefaultItemIndex(Integer value) {
        putIntOrNull(PrefKey.DEBUG_LIST_VIEW_DEFAULT_ITEM_INDEX, value);
    }

    /** How many catalog items to drop; 0 drops none. */
    public int getDebugCatalogDropItems() {
        // A count of items; the default 0 leaves the catalog as it is.
        return getInt(PrefKey.DEBUG_CATALOG_DROP_ITEMS, 0);
    }

    public void setDebugCatalogDropItems(int value) {
        putInt(PrefKey.DEBUG_CATALOG_DROP_ITEMS, value);
    }

    /** -1 replaces no carousel item. */
    public int getDebugCarouselIndex() {
        // -1 is the default because 0 is a valid carousel index.
        return getInt(PrefKey.DEBUG_CAROUSEL_INDEX, -1);
    }

    public void setDebugCarouselIndex(int value) {
        putInt(PrefKey.DEBUG_CAROUSEL_INDEX, value);
    }

    // endregion

    // region listeners and reset

    public SharedPreferences.OnSharedPreferenceChangeListener registerChangeListener(
            Function2<? super SharedPreferences, ? super String, Unit> onChange) {
        // The method reference adapts the Kotlin function to the listener interface; the caller
        // must keep the returned listener, since SharedPreferences does not hold a strong
        // reference and an unreferenced listener may stop being called.
        SharedPreferences.OnSharedPreferenceChangeListener listener = onChange::invoke;
        prefs.registerOnSharedPreferenceChangeListener(listener);
        return listener;
    }

    public void unregisterChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Needs the exact instance returned by registerChangeListener; a new lambda would not
        // match.
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * On logout: forgets what belonged to the signed-out user (profile, per-channel audio, recent
     * channels, the session language) and has the EPG database purged. Device settings stay.
     */
    public void resetPreferences() {
        // All removals and the purge flag go through one editor and one apply, so they are
        // committed together; setting EPG_NEEDS_FULL_PURGE is what makes EpgRepository drop the
        // old segment before its next initial load.
        prefs.edit()
                .remove(PrefKey.LAST_PROFILE_ID.getId())
                .remove(PrefKey.PLAYER_LOCAL_AUDIO_LANGS.getId())
                .remove(PrefKey.RECENT_CHANNEL_ID_1.getId())
                .remove(PrefKey.RECENT_CHANNEL_ID_2.getId())
                .remove(PrefKey.LAST_LANGUAGE_FLAG.getId())
                .putBoolean(PrefKey.EPG_NEEDS_FULL_PURGE.getId(), true)
                .apply();
    }

    // endregion
}
