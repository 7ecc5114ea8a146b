package cz.garrolix.android.common.time;

import androidx.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps TimeInfo in step with the server: the clock offset from the server's {@code time} answer
 * and the time zone the app shows times in (the server's zone or the device's, as the user
 * chose). Java, so that Kotlin callers can both call {@code setUsedTimeZone(zone)} and assign
 * {@code usedTimeZone = zone}.
 */
@Singleton
public class TimeUtil {

    private final TimeInfo timeInfo;

    @Nullable
    private DateTimeZone serverTimeZone = null;

    private DateTimeZone usedTimeZone = DateTimeZone.getDefault();

    @Inject
    public TimeUtil(TimeInfo timeInfo) {
        this.timeInfo = timeInfo;
    }

    /**
     * Starts from the device clock and zone, until the server answers.
     */
    public void init() {
        setUsedTimeZone(getDeviceTimeZone());
        timeInfo.setTimeDiffMs(null);
    }

    /**
     * Takes the server's current {@code time}; its zone, when given, becomes the server zone.
     */
    public void synchronizeTime(DateTime time, @Nullable DateTimeZone dateTimeZone) {
        timeInfo.setTimeDiffMs(time.getMillis() - System.currentTimeMillis());
        if (dateTimeZone != null) {
            setServerTimeZone(dateTimeZone);
        }
    }

    @Nullable
    public DateTimeZone getServerTimeZone() {
        return serverTimeZone;
    }

    public void setServerTimeZone(DateTimeZone serverTimeZone) {
        this.serverTimeZone = serverTimeZone;
    }

    public DateTimeZone getUsedTimeZone() {
        return usedTimeZone;
    }

    /**
     * The device's own zone (Joda's default zone follows the zone in use).
     */
    public static DateTimeZone getDeviceTimeZone() {
        return DateTimeZone.forTimeZone(TimeZone.getDefault());
    }

    /**
     * The zone every time is shown in from now on: TimeInfo's, and Joda's default zone, which the
     * times the app makes or reads from the server take.
     */
    public void setUsedTimeZone(DateTimeZone usedTimeZone) {
        this.usedTimeZone = usedTimeZone;
        timeInfo.setTimeZone(usedTimeZone);
        DateTimeZone.setDefault(usedTimeZone);
    }
}
