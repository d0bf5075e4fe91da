package com.talvario.drivewell.managers;

import com.talvario.drivewell.managers.models.VehicleDrivingPlan;

import org.joda.time.DateTime;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Picks and orders the driving plan periods of a vehicle.
 */
public class DrivingPlansUtil {

    private DrivingPlansUtil() {
    }

    /**
     * The plan whose period holds the present moment. When none does and onlyCurrentPeriod is
     * false, the plan that started last. Null for an empty list.
     */
    public static VehicleDrivingPlan getCurrentDrivingPlan(List<VehicleDrivingPlan> drivingPlans, boolean onlyCurrentPeriod) {
        if (drivingPlans == null || drivingPlans.isEmpty()) {
            return null;
        }
        DateTime now = new DateTime();
        VehicleDrivingPlan latest = null;
        for (VehicleDrivingPlan plan : drivingPlans) {
            if (isCurrentPeriod(plan, now)) {
                return plan;
            }
            if (latest == null || startOf(plan).isAfter(startOf(latest))) {
                latest = plan;
            }
        }
        return onlyCurrentPeriod ? null : latest;
    }

    /**
     * Orders the plans in place, the latest period first, and drops the present period when
     * excludeCurrentPeriod is set.
     */
    public static void filterDrivingPlansHistory(List<VehicleDrivingPlan> drivingPlans, boolean excludeCurrentPeriod) {
        if (drivingPlans == null) {
            return;
        }
        Collections.sort(drivingPlans, new Comparator<VehicleDrivingPlan>() {
            @Override
            public int compare(VehicleDrivingPlan lhs, VehicleDrivingPlan rhs) {
                return startOf(rhs).compareTo(startOf(lhs));
            }
        });
        if (excludeCurrentPeriod) {
            DateTime now = new DateTime();
            Iterator<VehicleDrivingPlan> iterator = drivingPlans.iterator();
            while (iterator.hasNext()) {
                if (isCurrentPeriod(iterator.next(), now)) {
                    iterator.remove();
                }
            }
        }
    }

    private static boolean isCurrentPeriod(VehicleDrivingPlan plan, DateTime now) {
        if (plan.startDate == null || plan.endDate == null) {
            return false;
        }
        return !now.isBefore(new DateTime(plan.startDate)) && !now.isAfter(new DateTime(plan.endDate));
    }

    private static DateTime startOf(VehicleDrivingPlan plan) {
        return plan.startDate == null ? new DateTime(0) : new DateTime(plan.startDate);
    }
}
