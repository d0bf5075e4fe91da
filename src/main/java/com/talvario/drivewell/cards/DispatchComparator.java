package com.talvario.drivewell.cards;

import com.talvario.drivewell.types.drivingPlans.DrivingPlan;

import java.util.Comparator;

/**
 * kind 0 orders DrivingPlan objects by distance. The other kind R8 merged in here compared
 * Crashlytics report attributes by key; that library is not in this build, so any other kind
 * throws. Both arguments must match the kind's type or compare throws.
 */
public final class DispatchComparator implements Comparator {
    public final int kind;

    public DispatchComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (kind) {
            case 0:
                return SelectDrivingPlanFragment.compareByDistance((DrivingPlan) obj1, (DrivingPlan) obj2);
            default:
                throw new IllegalStateException("No comparator of kind " + kind);
        }
    }
}
