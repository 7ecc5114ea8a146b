package cz.garrolix.android.common.time;

import org.joda.time.DateTime;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The days the TV guide covers around today: the replay window back and the announced programme
 * forward. Both edges are whole days (start of the first day, end of the last) and move with
 * TimeInfo's clock.
 */
@Singleton
public class EpgEdgeInfo {

    /**
     * Days of past programmes (replay) the guide offers.
     */
    public static final int DAYS_BACK = 7;

    /**
     * Days of future programmes the guide offers.
     */
    public static final int DAYS_FORWARD = 7;

    private final TimeInfo timeInfo;

    @Inject
    public EpgEdgeInfo(TimeInfo timeInfo) {
        this.timeInfo = timeInfo;
    }

    public DateTime getLeftEdge() {
        return timeInfo.getNow().minusDays(DAYS_BACK).withTimeAtStartOfDay();
    }

    public DateTime getRightEdge() {
        return timeInfo.getNow().plusDays(DAYS_FORWARD + 1).withTimeAtStartOfDay().minusMillis(1);
    }
}
