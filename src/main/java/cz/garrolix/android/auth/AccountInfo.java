/*
 * Copies the chosen Android account's credentials into AccountPreferences and reads the cached
 * device id, user name and generated password back as a User. isUserCached and toUser read only
 * AccountPreferences, so they see whatever setAccount or another writer saved last.
 */
package cz.garrolix.android.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import cz.garrolix.android.preferences.AccountPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The account the app runs as. {@link #setAccount} copies the Android account's credentials into
 * AccountPreferences, where the REST session reads them.
 */
@Singleton
public class AccountInfo {
    private final AccountManager accountManager;
    private final AccountPreferences accountPreferences;
    private final String deviceIdKey;

    @Inject
    public AccountInfo(@ApplicationContext Context context, AccountPreferences accountPreferences,
                       @Named("argDeviceIdKey") String deviceIdKey) {
        this.accountManager = AccountManager.get(context);
        this.accountPreferences = accountPreferences;
        this.deviceIdKey = deviceIdKey;
    }

    public void setAccount(Account account) {
        // The account password holds the paired device's password, and the device id is kept in
        // the account's user data under deviceIdKey.
        String password = accountManager.getPassword(account);
        String deviceId = accountManager.getUserData(account, deviceIdKey);
        accountPreferences.saveImmediately(account.name, password, deviceId, false);
    }

    public boolean isUserCached() {
        // The user name is not checked; only the device id and generated password decide whether a
        // device counts as paired.
        return accountPreferences.getDeviceId() != null && accountPreferences.getGeneratedPassword() != null;
    }

    public String getDeviceId() {
        return accountPreferences.getDeviceId();
    }

    /** Null when no device is paired. */
    public User toUser() {
        // Checking first means the User is never built with a null device id or password, though
        // its user name may still be null.
        if (!isUserCached()) return null;
        return new User(accountPreferences.getDeviceId(), accountPreferences.getUserName(),
                accountPreferences.getGeneratedPassword());
    }
}
