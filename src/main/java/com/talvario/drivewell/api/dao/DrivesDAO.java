/*
 * Declares the storage operations for drive records: one record observed by trip id, insert,
 * single and batch delete, a full listing as a stream or a blocking list, a count, and a details
 * object for one trip.
 */
package com.talvario.drivewell.api.dao;

import androidx.lifecycle.LiveData;

import io.reactivex.Flowable;
import io.reactivex.Single;

import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.DriveV1;

import java.util.List;
import java.util.Set;

public interface DrivesDAO {

    LiveData<DriveV1> getTrip(String tripId);

    void insert(DriveV1 driveV1);

    void deleteTrip(String tripId);

    Flowable<List<DriveV1>> getAllTripsAsFlowable();

    List<DriveV1> getAllTripsSynchronous();

    Single<Integer> deleteTrips(Set<String> driveIds);

    int getNumberOfTrips();

    DriveDetailsNew getDriveDetailsJoined(String trip_id);
}
