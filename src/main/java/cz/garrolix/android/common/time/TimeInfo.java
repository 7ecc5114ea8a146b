package cz.garrolix.android.common.time;

import androidx.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's clock: the device clock corrected by the offset to the server's time (set by
 * TimeUtil.synchronizeTime), in the time zone the app uses. Java, so that Kotlin callers can read
 * both {@code timeInfo.now} and {@code timeInfo.getNow()}.
 */
@Singleton
public class TimeInfo {

    /**
     * Server time minus device time; null until the first synchronisation.
     */
    @Nullable
    private volatile Long timeDiffMs = null;

    private volatile DateTimeZone timeZone = DateTimeZone.getDefault();

    @Inject
    public TimeInfo() {
    }

    /**
     * The current server time (the device time until synchronised).
     */
    public DateTime getNow() {
        Long diff = timeDiffMs;
        long deviceMs = System.currentTimeMillis();
        return new DateTime(diff == null ? deviceMs : deviceMs + diff, timeZone);
    }

    @Nullable
    public Long getTimeDiffMs() {
        return timeDiffMs;
    }

    /**
     * From now until {@code time}; negative once {@code time} is past.
     */
    public Duration getRemainingTime(DateTime time) {
        return new Duration(getNow(), time);
    }

    void setTimeDiffMs(@Nullable Long timeDiffMs) {
        this.timeDiffMs = timeDiffMs;
    }

    DateTimeZone getTimeZone() {
        return timeZone;
    }

    void setTimeZone(DateTimeZone timeZone) {
        this.timeZone = timeZone;
    }
}
