/*
 * An abstract dashboard card that shows per-vehicle mileage plans held by MileagePlansManager. On
 * resume it gets the manager, subscribes to it, draws the cached plans if any exist and then hands
 * vehicles to the manager; onDataChanged rebuilds the plans from the manager's current vehicles.
 * Each vehicle becomes one UserDrivingMileagePlan in a list. Its plans are sorted newest start
 * first and passed to the subclass's filterDrivingPlans, and the subclass redraws through
 * updatePagerAdapter on the UI thread. Every read of the manager's map holds
 * MileagePlansManager.MAP_LOCK.
 */
package com.talvario.drivewell.cards.mileagecards;

import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.cards.DashboardCardManager;
import com.talvario.drivewell.managers.DataSubscriber;
import com.talvario.drivewell.managers.MileagePlansManager;
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan;
import com.talvario.drivewell.managers.models.VehicleDrivingPlan;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.Vehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

public abstract class BaseMileageDashboardCard extends DashboardCardManager implements DataSubscriber {

    private static final String TAG = "BaseMileageCard";

    /**
     * Taken from the application on the first resume and kept afterwards; the subscription is
     * added on each resume and removed on each pause.
     */
    private MileagePlansManager mileagePlanManager;

    /**
     * Holds one entry per vehicle as matched by equals; entries are replaced, never cleared, so
     * they persist across resumes.
     */
    private final List<UserDrivingMileagePlan> mUserDrivingPlanList = new ArrayList<>();

    public BaseMileageDashboardCard(int resourceId) {
        super(resourceId);
    }

    public abstract void updatePagerAdapter();

    public abstract void toggleNoDataView(boolean toggle);

    public abstract void filterDrivingPlans(UserDrivingMileagePlan oldUserDrivingMileagePlan);

    /**
     * If data for mileage plans is not present show the layout which shows 'No data'
     */
    private void showNoDataView() {
        // The flag is inverted: false shows the no-data layout and true hides it, so subclasses
        // must read it this way.
        toggleNoDataView(false);
    }

    /**
     * If data for mileage plans is present remove the layout which shows 'No data'
     */
    private void hideNoDataView() {
        toggleNoDataView(true);
    }

    private void refreshDrivingPlanData(List<Vehicle> vehicles) {
        // The lock is held for the whole pass, so every plan list is copied under it.
        synchronized (MileagePlansManager.MAP_LOCK)
        {
            for (Vehicle vehicle : vehicles) {
                List<VehicleDrivingPlan> mileagePlans = mileagePlanManager.mUserVehiclePlans.get(vehicle.shortVehicleId);

                // A vehicle with no plans still gets an entry, with a null list that
                // updateDrivingPlansList only logs.
                if (mileagePlans == null) {
                    UserDrivingMileagePlan tmpUserDrivingPlan = new UserDrivingMileagePlan(vehicle.shortVehicleId, getVehicleTitle(vehicle), null);
                    updateDrivingPlansList(tmpUserDrivingPlan);
                } else {
                    // Copying keeps the sort in updateDrivingPlansList from reordering the
                    // manager's own list.
                    UserDrivingMileagePlan tmpUserDrivingPlan = new UserDrivingMileagePlan(vehicle.shortVehicleId, getVehicleTitle(vehicle), new ArrayList<>(mileagePlans));
                    updateDrivingPlansList(tmpUserDrivingPlan);
                }
            }
        }
    }

    private void refreshDrivingPlanDataCache() {
        synchronized (MileagePlansManager.MAP_LOCK)
        {
            // Walks every cached entry, not only the current vehicles; used when the card resumes.
            for (Map.Entry<Long, List<VehicleDrivingPlan>> entry : mileagePlanManager.mUserVehiclePlans.entrySet()) {
                if (entry.getValue() == null) {
                    UserDrivingMileagePlan tmpUserDrivingPlan = new UserDrivingMileagePlan(entry.getKey(), getVehicleTitleById(entry.getKey()), null);
                    updateDrivingPlansList(tmpUserDrivingPlan);
                } else {
                    UserDrivingMileagePlan tmpUserDrivingPlan = new UserDrivingMileagePlan(entry.getKey(), getVehicleTitleById(entry.getKey()), new ArrayList<>(entry.getValue()));
                    updateDrivingPlansList(tmpUserDrivingPlan);
                }
            }
        }
    }

    private void updateDrivingPlansList(UserDrivingMileagePlan newUserDrivingPlan) {
        // A newly added vehicle is appended and an existing entry is replaced in place; both are
        // then sorted and filtered.
        addOrReplace(mUserDrivingPlanList, newUserDrivingPlan);
        //Sort the driving Plans list in descending order of start Date, so that the most recently created comes in front
        if (newUserDrivingPlan.mDrivingPlansList != null) {
            DateTimeComparator dateTimeComparator = DateTimeComparator.getInstance();
            Collections.sort(newUserDrivingPlan.mDrivingPlansList, new Comparator<VehicleDrivingPlan>() {
                @Override
                public int compare(VehicleDrivingPlan lhs, VehicleDrivingPlan rhs) {
                    DateTime lhsDateTime = new DateTime(lhs.startDate);
                    DateTime rhsDateTime = new DateTime(rhs.startDate);
                    // Arguments are swapped, so the plan with the later start sorts first.
                    return dateTimeComparator.compare(rhsDateTime, lhsDateTime);
                }
            });
            // The subclass receives a new UserDrivingMileagePlan built from the sorted one.
            filterDrivingPlans(new UserDrivingMileagePlan(newUserDrivingPlan));
        } else {
            CLog.i(TAG, "No Driving Plan available for vehicle " + newUserDrivingPlan.mVehicleShortId);
        }
    }

    /** Puts a vehicle's entry in the list: it replaces the entry the vehicle already has, or is appended. */
    protected static void addOrReplace(List<UserDrivingMileagePlan> plans, UserDrivingMileagePlan plan) {
        // indexOf relies on UserDrivingMileagePlan.equals; a replaced entry keeps its position in
        // the list.
        int index = plans.indexOf(plan);
        if (index > -1) {
            plans.set(index, plan);
        } else {
            plans.add(plan);
        }
    }

    /**
     * Returns true when the manager holds no vehicle entries, and posts the matching no-data
     * toggle to the UI thread in both branches.
     */
    private boolean isDataUnavailable() {
        if (mileagePlanManager.mUserVehiclePlans.keySet().isEmpty()) {
            mActivity.runOnUiThread(() -> showNoDataView());
            return true;
        } else {
            mActivity.runOnUiThread(() -> hideNoDataView());
            return false;
        }
    }

    private void checkDataAvailable() {
        if (!isDataUnavailable()) {
            refreshDrivingPlanDataCache();
            // The list is rebuilt on the calling thread and the pager is then updated on the UI
            // thread.
            mActivity.runOnUiThread(() -> updatePagerAdapter());
        }
    }

    private String getVehicleTitle(Vehicle vehicle) {
        // Gives an empty title when the manager or the vehicle is missing.
        return mileagePlanManager != null && vehicle != null ? mileagePlanManager.getVehicleName(vehicle) : "";
    }

    private String getVehicleTitleById(Long vehicleId) {
        return mileagePlanManager != null ? mileagePlanManager.getVehicleNameById(vehicleId) : "";
    }

    private void getDataLayerInstance() {
        if (mileagePlanManager == null) {
            mileagePlanManager = ((DwApplication) mActivity.getApplication()).getMileagePlansManager();
        }

        // The card is subscribed and the cached plans drawn before vehicles are handed over below.
        mileagePlanManager.addSubscriber(this);
        checkDataAvailable();
        // Vehicles cached by the activity go straight to the manager; otherwise a pull is
        // requested.
        if (mActivity.getVehicles() != null) {
            CLog.v(TAG, "Passed the cached vehicle data to mileagePlansManager");
            mileagePlanManager.addVehiclesFromBus(mActivity.getVehicles());
        } else {
            // The dashboard pulls vehicles only for tag users: a phone user's plans come with the
            // vehicles pulled here, which reach the manager on the bus.
            mModel.getVehicleTagsManager().pullVehicles(Delay.NONE, null);
        }

    }

    @Override
    public void onDashboardResumed() {
        // The card subscribes before the base class resumes.
        getDataLayerInstance();
        super.onDashboardResumed();
    }

    @Override
    public void onDashboardPaused() {
        // Resume subscribes the card again.
        mileagePlanManager.removeSubscriber(this);
        super.onDashboardPaused();
    }

    @Override
    public void onDataChanged() {
        // Only the manager's current vehicles are rebuilt here, not the whole cache; UI work is
        // posted with runOnUiThread.
        if (!isDataUnavailable()) {
            refreshDrivingPlanData(mileagePlanManager.getUserVehicles());
            mActivity.runOnUiThread(() -> updatePagerAdapter());
        } else {
            return;
        }
    }
}
