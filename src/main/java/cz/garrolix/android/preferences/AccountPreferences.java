package cz.garrolix.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The paired device's credentials (device id and the generated password the server gave it), in
 * their own preferences file. The "old user" is the same triple saved by app versions before the
 * Android account manager held the account; EntryActivity moves it into an account once.
 */
@Singleton
public class AccountPreferences {

    static final String FILE = "account_preferences";
    static final String USER_NAME = "user_name";
    static final String GENERATED_PASSWORD = "generated_password";
    static final String DEVICE_ID = "device_id";
    static final String OLD_PREFIX = "old_";

    private final SharedPreferences prefs;

    @Inject
    public AccountPreferences(@ApplicationContext Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getUserName() {
        return prefs.getString(USER_NAME, null);
    }

    public String getDeviceId() {
        return prefs.getString(DEVICE_ID, null);
    }

    public String getGeneratedPassword() {
        return prefs.getString(GENERATED_PASSWORD, null);
    }

    /**
     * Writes synchronously (commit), so the credentials are on disk before the caller goes on.
     * With asOldUser the triple is stored as the old user to migrate instead.
     */
    public void saveImmediately(String userName, String password, String deviceId, boolean asOldUser) {
        String prefix = asOldUser ? OLD_PREFIX : "";
        prefs.edit()
                .putString(prefix + USER_NAME, userName)
                .putString(prefix + GENERATED_PASSWORD, password)
                .putString(prefix + DEVICE_ID, deviceId)
                .commit();
    }

    /** An old user counts only with both its device id and password. */
    public boolean hasOldUser() {
        return getOldDeviceId() != null && getOldGeneratedPassword() != null;
    }

    public String getOldDeviceId() {
        return prefs.getString(OLD_PREFIX + DEVICE_ID, null);
    }

    public String getOldGeneratedPassword() {
        return prefs.getString(OLD_PREFIX + GENERATED_PASSWORD, null);
    }

    public String getOldUserName() {
        return prefs.getString(OLD_PREFIX + USER_NAME, null);
    }

    public void removeOldUser() {
        prefs.edit()
                .remove(OLD_PREFIX + USER_NAME)
                .remove(OLD_PREFIX + GENERATED_PASSWORD)
                .remove(OLD_PREFIX + DEVICE_ID)
                .commit();
    }

    /** Forgets the current credentials (logout); an old user still waiting for migration stays. */
    public void clear() {
        prefs.edit()
                .remove(USER_NAME)
                .remove(GENERATED_PASSWORD)
                .remove(DEVICE_ID)
                .commit();
    }
}
