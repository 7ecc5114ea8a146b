package cz.garrolix.android.common.util;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether the parental PIN is entered at the moment, read from PinBus. Java, so that Kotlin reads
 * both {@code isPinUnlocked} and {@code isPinUnlocked()}.
 */
@Singleton
public class PinInfo {

    private final PinBus pinBus;

    @Inject
    public PinInfo(PinBus pinBus) {
        this.pinBus = pinBus;
    }

    public boolean isPinUnlocked() {
        return pinBus.getPinUnlockedEvent().getValue();
    }
}
