package cz.garrolix.android.repository.profile;

import cz.garrolix.android.entities.profile.Profile;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The profile the session runs as, as the last profile list (REST user-profiles) or switch said.
 */
@Singleton
public class ProfileInfo {
    private volatile Profile activeProfile;

    @Inject
    public ProfileInfo() {
    }

    /** Null until the profiles are loaded. */
    public Profile getActiveProfile() {
        return activeProfile;
    }

    public void setActiveProfile(Profile activeProfile) {
        this.activeProfile = activeProfile;
    }
}
