/*
 * Checks, under Robolectric, that a distraction manager given only the application context, with
 * no Model built and no sign-in done here, reports that the first week is not partial.
 */
package com.talvario.drivewell.managers;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The distraction manager's week rules before the user's profile has loaded. */
@RunWith(RobolectricTestRunner.class)
public class DistractionManagerTest {

    @Test
    public void noFirstWeekIsPartialBeforeTheProfileLoads() {
        DistractionManager manager = new DistractionManager(RuntimeEnvironment.getApplication());
        assertFalse(manager.isFirstWeekPartial());
    }
}
