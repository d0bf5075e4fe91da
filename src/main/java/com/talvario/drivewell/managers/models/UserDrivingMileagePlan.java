/*
 * Groups the driving plans of one vehicle under its short id and name. Equality and hashing use
 * only the vehicle id, so sets and maps keep one entry per vehicle.
 */
package com.talvario.drivewell.managers.models;

import java.util.ArrayList;
import java.util.List;

public class UserDrivingMileagePlan {

    public long mVehicleShortId;
    public String mVehicleName;
    public List<VehicleDrivingPlan> mDrivingPlansList;

    public UserDrivingMileagePlan(long shortVehicleId, String vehicleName, List<VehicleDrivingPlan> vehicleDrivingPlansList) {
        this.mVehicleName = vehicleName;
        this.mDrivingPlansList = vehicleDrivingPlansList;
        this.mVehicleShortId = shortVehicleId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UserDrivingMileagePlan)) {
            return false;
        }
        return (this.mVehicleShortId == ((UserDrivingMileagePlan) obj).mVehicleShortId);
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, so equal plans always hash alike.
        return Long.hashCode(this.mVehicleShortId);
    }

    public UserDrivingMileagePlan(UserDrivingMileagePlan plan) {
        this.mVehicleShortId = plan.mVehicleShortId;
        this.mVehicleName = plan.mVehicleName;
        // Copies the list into a new ArrayList, so adding or removing plans leaves the source
        // alone, but the VehicleDrivingPlan objects are shared. A null list stays null.
        this.mDrivingPlansList = plan.mDrivingPlansList == null ? null : new ArrayList<>(plan.mDrivingPlansList);
    }
}
