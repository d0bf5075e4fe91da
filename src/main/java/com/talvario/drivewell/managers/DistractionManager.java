/*
 * Event manager that loads cached data on construction, emits true on its own subject whenever
 * summary data or the trip list changes, and totals phone-movement time for one scored drive.
 */
package com.talvario.drivewell.managers;

import android.content.Context;

import io.reactivex.Observable;

import com.talvario.sdk.types.MapEvent;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.MapScoredTrip;
import com.talvario.sdk.types.TripList;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class DistractionManager extends AbstractEventsManager {

    private PublishSubject<Boolean> distractionUpdateSubject;

    public DistractionManager(Context context) {

        super(context);
        // Created before loadDataFromCache so the overrides below have a subject to emit on if
        // loading triggers them.
        distractionUpdateSubject = PublishSubject.create();
        loadDataFromCache();
    }

    public Observable<Boolean> getMetricsUpdates() {

        return distractionUpdateSubject;
    }

    @Override
    public void notifyOnSummaryDataChanged() {

        super.notifyOnSummaryDataChanged();
        distractionUpdateSubject.onNext(true);
    }

    @Override
    public void onTripListChanged(TripList tripList) {

        super.onTripListChanged(tripList);
        distractionUpdateSubject.onNext(true);
    }

    /**
     * Sums durationSec of PHONE_MOVED events only and truncates the total, e.g. 2.6 + 3.7 seconds
     * returns 6; an unknown drive or one without events returns 0.
     */
    public long calculatePhoneDistractionDuration(String driveId) {
        MapScoredTrip drive = mapDataReader.getScoredDrive(driveId);
        double dik = 0;
        if (drive != null && drive.events != null) {
            for (MapEvent e : drive.events) {
                if (e.eventType == MapEventType.PHONE_MOVED) {
                    dik += e.durationSec;
                }
            }
        }
        return (long) dik;
    }
}
