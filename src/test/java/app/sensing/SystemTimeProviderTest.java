/*
 * Sets the simulated wall clock to 30 days after the epoch and reads the count and elapsed time
 * from SystemTimeProvider. It checks that getCountAt and getElapsedTimeAt convert each reading
 * into the other, within one second.
 */
package app.sensing;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The engine's clock turns boot-clock readings into epoch milliseconds and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class SystemTimeProviderTest {
    @Test
    public void convertsBetweenBootClockAndEpochMillis() {
        // a phone up for 30 days
        SystemClock.setCurrentTimeMillis(30L * 24 * 60 * 60 * 1000);
        SystemTimeProvider time = new SystemTimeProvider();

        // The readings are taken one after the other, and the 1000 ms tolerance absorbs the time
        // that passes between calls.
        long count = time.getCount();
        long elapsed = time.getElapsedTime();
        long countAtNow = time.getCountAt(elapsed);
        long elapsedAtNow = time.getElapsedTimeAt(count);
        // One minute earlier on the elapsed clock maps to 60_000 less on the count, so the
        // conversion is a fixed offset with no scaling.
        long countMinuteAgo = time.getCountAt(elapsed - 60_000);

        assertEquals(count, countAtNow, 1000);
        assertEquals(elapsed, elapsedAtNow, 1000);
        assertEquals(count - 60_000, countMinuteAgo, 1000);
    }
}
