/*
 * Calls TransitionDuplicateCheck directly on pairs of UserActivityTransitionTuple values that
 * differ in time, direction or activity, and checks whether each pair counts as a duplicate. No
 * Android runtime is involved, so the class runs as a plain JUnit test.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DetectedActivityType;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionTuple;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionType;

import org.junit.Test;

/** A repeated activity transition counts as a duplicate only within ten minutes of the first. */
public class TransitionDuplicateCheckTest {
    private static UserActivityTransitionTuple enterVehicleAt(long millis) {
        return new UserActivityTransitionTuple(UserActivityTransitionType.ENTER, DetectedActivityType.IN_VEHICLE, millis);
    }

    @Test
    public void sameTransitionWithinTenMinutesIsADuplicate() {
        // 599,999 ms apart is a duplicate while 600,000 ms, exactly ten minutes, is not, so the
        // window excludes its upper bound.
        assertTrue(TransitionDuplicateCheck.INSTANCE.invoke(enterVehicleAt(0L), enterVehicleAt(599_999L)));
        assertFalse(TransitionDuplicateCheck.INSTANCE.invoke(enterVehicleAt(0L), enterVehicleAt(600_000L)));
    }

    @Test
    public void otherActivityOrDirectionIsNoDuplicate() {
        UserActivityTransitionTuple exitVehicle =
                new UserActivityTransitionTuple(UserActivityTransitionType.EXIT, DetectedActivityType.IN_VEHICLE, 1_000L);
        UserActivityTransitionTuple enterWalking =
                new UserActivityTransitionTuple(UserActivityTransitionType.ENTER, DetectedActivityType.WALKING, 1_000L);
        // Both tuples come 1,000 ms after the first, well inside the window, so only the changed
        // direction or activity can make these false.
        assertFalse(TransitionDuplicateCheck.INSTANCE.invoke(enterVehicleAt(0L), exitVehicle));
        assertFalse(TransitionDuplicateCheck.INSTANCE.invoke(enterVehicleAt(0L), enterWalking));
    }
}
