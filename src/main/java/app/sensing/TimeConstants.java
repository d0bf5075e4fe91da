/*
 * Shared constants: a zero flag and two durations in milliseconds, 5 000 for five seconds and 900
 * 000 for fifteen minutes.
 */
package app.sensing;

import java.util.concurrent.TimeUnit;

public abstract class TimeConstants {

    public static final int DEFAULT_FLAG = 0;

    public static final long FIVE_SECONDS_MILLIS    = TimeUnit.SECONDS.toMillis(5);

    public static final long FIFTEEN_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(15);
}
