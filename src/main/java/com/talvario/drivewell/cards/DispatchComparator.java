package com.talvario.drivewell.cards;

import com.talvario.drivewell.types.drivingPlans.DrivingPlan;

import g6.a0_2;

import java.util.Comparator;

/**
 * kind 0 orders DrivingPlan objects by distance. Any other kind compares the a() values. Both
 * arguments must match the kind's type or compare throws.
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
                a0_2.c_2 first = (a0_2.c_2) obj1;
                a0_2.c_2 second = (a0_2.c_2) obj2;
                return first.a().compareTo(second.a());
        }
    }
}
