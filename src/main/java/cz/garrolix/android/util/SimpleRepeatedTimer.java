/*
 * Tracks whether setInterval has been called. Once set, the flag never clears, and reset throws
 * IllegalStateException until it is set.
 */
package cz.garrolix.android.util;

import javax.inject.Inject;

public class SimpleRepeatedTimer {

    private boolean intervalSet = false;

    @Inject
    SimpleRepeatedTimer() {
    }

    public void setInterval() {
        intervalSet = true;
    }

    public boolean isIntervalSet() {
        return intervalSet;
    }

    private void checkIntervalSet() {
        if(!intervalSet) {
            throw new IllegalStateException("Interval not set");
        }
    }

    public void reset() {
        checkIntervalSet();
    }

}
