package cz.garrolix.android.repository.app_config;

import android.content.Context;
import android.content.SharedPreferences;

import cz.garrolix.android.entities.AppConfig;
import dagger.hilt.android.qualifiers.ApplicationContext;

import org.joda.time.DateTimeUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app config last read from the server (REST api/get-app-config) and when the app last checked
 * for an update; the next check is due once the config's checkIntervalMinutes have passed (a day
 * when the config gives none).
 */
@Singleton
public class AppUpdateCheckUtil {
    private static final String PREFS = "app_update_check";
    private static final String KEY_LAST_CHECK = "lastCheckMillis";
    private static final long DEFAULT_INTERVAL_MINUTES = 24 * 60;

    private final SharedPreferences preferences;
    private volatile AppConfig appConfig;

    @Inject
    public AppUpdateCheckUtil(@ApplicationContext Context context) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Null until the config is read. */
    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public boolean hasCheckIntervalElapsed() {
        AppConfig config = appConfig;
        Long minutes = config != null ? config.getCheckIntervalMinutes() : null;
        long interval = (minutes != null ? minutes : DEFAULT_INTERVAL_MINUTES) * 60_000L;
        return DateTimeUtils.currentTimeMillis() - preferences.getLong(KEY_LAST_CHECK, 0L) >= interval;
    }

    public void updateLastCheckDateTime() {
        preferences.edit().putLong(KEY_LAST_CHECK, DateTimeUtils.currentTimeMillis()).apply();
    }
}
