/*
 * Puts the four DAOs of TripsDb behind one object for drives, events, waypoints and
 * reverse-geocoding data. Private methods ending in Now call a DAO directly, and static run
 * methods forward to them. Most public writes hand that work to TripsDb.databaseWriteExecutor, so
 * the caller returns before the write happens. The Synchronous methods, the reads and
 * deleteGeoCodeDataSingleDrive call the DAOs straight away. deleteMultipleTrips mixes the two: it
 * deletes drive rows through a Single that it subscribes to, then deletes waypoints and events for
 * the same ids directly.
 */
package com.talvario.drivewell.api.database;

import android.annotation.SuppressLint;
import android.app.Application;

import io.reactivex.Flowable;
import io.reactivex.Single;

import com.talvario.drivewell.api.dao.DrivesDAO;
import com.talvario.drivewell.api.dao.EventsDAO;
import com.talvario.drivewell.api.dao.GeoCodeDAO;
import com.talvario.drivewell.api.dao.WayPointsDAO;
import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.DriveV1;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.ReverseGeoCodes;
import com.talvario.drivewell.api.pojo.WaypointV1;
import com.talvario.drivewell.api.DbErrorConsumer;
import com.talvario.sdk.CLog;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.List;
import java.util.Set;

public class DbAccessLayer {
    public static final String TAG = "DbAccessLayer";
    /**
     * The four DAOs are taken once, in the constructor, from the same TripsDb instance and never
     * replaced.
     */
    private final DrivesDAO mDrivesDataAccessObject;
    private final EventsDAO mEventsAccessObject;
    private final GeoCodeDAO mReverseGeoCodedData;
    private final WayPointsDAO mWayPointsAccessObject;

    public DbAccessLayer(Application application) {
        TripsDb database = TripsDb.getDatabase(application);
        mDrivesDataAccessObject = database.drivesDao();
        mEventsAccessObject = database.eventsDao();
        mWayPointsAccessObject = database.wayPointsDao();
        mReverseGeoCodedData = database.geoCodeDao();
    }

    // Static forwarders to the private write operations
    public static void runDeleteSingleDrive(DbAccessLayer dbAccessLayer, String driveId) {
        dbAccessLayer.deleteTripNow(driveId);
    }

    public static void runDeleteWayPointForDrive(DbAccessLayer dbAccessLayer, String driveId) {
        dbAccessLayer.deleteWayPointsForDriveNow(driveId);
    }

    public static void runDeleteEventForDrive(DbAccessLayer dbAccessLayer, String driveId) {
        dbAccessLayer.deleteEventsForDriveNow(driveId);
    }

    public static void onDeleteMultipleTripsError(Throwable throwable) {
        logDeleteMultipleTripsError(throwable);
    }

    public static void runInsertEventsList(DbAccessLayer dbAccessLayer, List list) {
        dbAccessLayer.addEventsNow(list);
    }

    public static void runInsertReverseGeoCodingData(DbAccessLayer dbAccessLayer, ReverseGeoCodes reverseGeoCodes) {
        dbAccessLayer.addReverseGeoCodesNow(reverseGeoCodes);
    }

    public static void runInsertTrip(DbAccessLayer dbAccessLayer, DriveV1 driveV1) {
        dbAccessLayer.insertTripNow(driveV1);
    }

    public static void runResetGeoCodeStatus(DbAccessLayer dbAccessLayer) {
        dbAccessLayer.resetGeoCodeStatusNow();
    }

    private void addEventsNow(List<EventV1> list) {
        this.mEventsAccessObject.addEventList(list);
    }

    private void addReverseGeoCodesNow(ReverseGeoCodes reverseGeoCodes) {
        this.mReverseGeoCodedData.addSingleReverseGeoCodedData(reverseGeoCodes);
    }

    /**
     * Reached only through the Runnable in insertWayPointsList, so it runs on the write executor.
     */
    private void addWayPointsNow(List<WaypointV1> list) {
        this.mWayPointsAccessObject.addListWayPoint(list);
    }

    private void deleteEventsForDriveNow(String driveId) {
        this.mEventsAccessObject.deleteEventsFor(driveId);
    }

    private void deleteTripNow(String driveId) {
        this.mDrivesDataAccessObject.deleteTrip(driveId);
    }

    private void deleteWayPointsForDriveNow(String driveId) {
        this.mWayPointsAccessObject.deleteWayPointsFor(driveId);
    }

    private void insertTripNow(DriveV1 driveV1) {
        this.mDrivesDataAccessObject.insert(driveV1);
    }

    /**
     * Compares how many ids were requested with how many drive rows were removed. For example,
     * three ids with a count of 2 logs an error, and three with a count of 3 logs success.
     */
    private static void logDeleteMultipleTripsResult(Set set, Integer deletedCount) {
        if (set.size() == deletedCount.intValue()) {
            CLog.i(TAG, "Purged " + deletedCount + " Drives Successfully");
        } else {
            CLog.e(TAG, "Number of drives deleted" + deletedCount + ". Not all drives were deleted.");
        }
    }

    /**
     * Logs only the throwable's message, prefixed with "OnError".
     */
    private static void logDeleteMultipleTripsError(Throwable throwable) {
        String tag = TAG;
        StringBuilder message = new StringBuilder("OnError ");
        message.append(throwable.getMessage());
        CLog.e(tag, message.toString());
    }

    private void resetGeoCodeStatusNow() {
        // The log line is written after the DAO call returns, so it is not printed if the reset
        // throws.
        this.mReverseGeoCodedData.resetAllGeoCodeStatus();
        CLog.i(TAG, "Resetting reverse geo code statuses");
    }

    public void deleteEventForDrive(String driveId) {
        // Queued on the shared write executor; the caller gets no signal when the delete finishes
        // or fails.
        TripsDb.databaseWriteExecutor.execute(() -> deleteEventsForDriveNow(driveId));
    }

    public void deleteGeoCodeDataSingleDrive(String driveId) {
        // Runs on the calling thread, unlike the executor-based deletes around it.
        this.mReverseGeoCodedData.deleteGeoCodeDataFor(driveId);
    }

    @SuppressLint({"CheckResult"})
    public void deleteMultipleTrips(Set<String> set) {
        // Null and empty sets return before any DAO call, so no Single is subscribed and no IN
        // query is built.
        if (set == null) {
            CLog.e(TAG, "Drive Set Null, backing off!");
            return;
        }
        if (set.isEmpty()) {
            CLog.i(TAG, "No drives to delete. Drive Set empty");
            return;
        }
        Single deleteTrips = this.mDrivesDataAccessObject.deleteTrips(set);
        // Receives the number of drive rows deleted and compares it with the set size.
        Consumer<Integer> onSuccess = deletedCount -> logDeleteMultipleTripsResult(set, deletedCount);
        // Failures of the drive delete go to this DbErrorConsumer, not to
        // onDeleteMultipleTripsError.
        DbErrorConsumer onError = new DbErrorConsumer(1);
        deleteTrips.subscribe(new ConsumerSingleObserver(onSuccess, onError));
        // These two deletes run on the calling thread as separate DAO calls, and they do not
        // depend on the result of the drive delete above.
        this.mWayPointsAccessObject.deleteMultipleWayPoints(set);
        this.mEventsAccessObject.deleteMultipleEvents(set);
    }

    public void deleteSingleDrive(String driveId) {
        TripsDb.databaseWriteExecutor.execute(() -> deleteTripNow(driveId));
    }

    public void deleteWayPointForDrive(String driveId) {
        TripsDb.databaseWriteExecutor.execute(() -> deleteWayPointsForDriveNow(driveId));
    }

    public Flowable<List<DriveV1>> getAllTripsAsFlowable() {
        return this.mDrivesDataAccessObject.getAllTripsAsFlowable();
    }

    public List<DriveV1> getAllTripsSynchronous() {
        return this.mDrivesDataAccessObject.getAllTripsSynchronous();
    }

    public ReverseGeoCodes getGeoCodingDataForSingleDrive(String driveId) {
        return this.mReverseGeoCodedData.getDataForSingleDrive(driveId);
    }

    public DriveDetailsNew getJoinedDriveForId(String driveId) {
        return this.mDrivesDataAccessObject.getDriveDetailsJoined(driveId);
    }

    public int getNumberOfTrips() {
        return this.mDrivesDataAccessObject.getNumberOfTrips();
    }

    public long getNumberOfTripsReverseGeoCodeMigration() {
        return this.mReverseGeoCodedData.getNumberOfDrivesReverseGeoCoded();
    }

    /**
     * Inserts the drive, then its combined events, then its combined waypoints, all on the calling
     * thread and in that order.
     */
    public void insertDriveDataSynchronous(DriveV1 driveV1) {
        this.mDrivesDataAccessObject.insert(driveV1);
        this.mEventsAccessObject.addEventList(driveV1.getCombinedV1Event());
        this.mWayPointsAccessObject.addListWayPoint(driveV1.getCombinedV1WayPoints());
    }

    public void insertEventsList(List<EventV1> list) {
        TripsDb.databaseWriteExecutor.execute(() -> addEventsNow(list));
    }

    public void insertReverseGeoCodingData(ReverseGeoCodes reverseGeoCodes) {
        // The codes and this instance are wrapped in a DeferredCall and run on the write executor,
        // so the insert happens after this method returns.
        TripsDb.databaseWriteExecutor.execute(new DeferredCall(0, this, reverseGeoCodes));
    }

    public void insertReverseGeoCodingDataSynchronous(ReverseGeoCodes reverseGeoCodes) {
        this.mReverseGeoCodedData.addSingleReverseGeoCodedData(reverseGeoCodes);
    }

    public void insertTrip(DriveV1 driveV1) {
        TripsDb.databaseWriteExecutor.execute(() -> insertTripNow(driveV1));
    }

    public void insertWayPointsList(List<WaypointV1> list) {
        // An anonymous Runnable with the same effect as the lambdas used by the other queued
        // writes.
        TripsDb.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                DbAccessLayer.this.addWayPointsNow(list);
            }
        });
    }

    public void resetGeoCodeStatus() {
        // Queued like the other writes; the "Resetting" log line appears on the executor thread
        // once the reset has run.
        TripsDb.databaseWriteExecutor.execute(() -> resetGeoCodeStatusNow());
    }
}
