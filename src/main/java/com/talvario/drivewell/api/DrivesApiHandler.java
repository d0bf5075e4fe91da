/*
 * Keeps a local database of the user's drives in step with the server's drive API and
 * reverse-geocodes their start and end points. A caller passes the SDK's trip list to
 * onTripListChangedApp. When the network and a throttle allow it and the list size changed, it
 * pages through the drive-link list synchronously and compares each link's detail URL with the URL
 * saved in shared preferences under the drive id. It then fetches new or changed drives
 * asynchronously and stores each one with its events, waypoints and geocodes. Shared state is the
 * singleton's failed-URL map, changed-URL set and purge id set. A delayed purge deletes local
 * drives that are absent from the SDK trip list.
 */
package com.talvario.drivewell.api;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;

import com.talvario.drivewell.adapters.GeocodeAdapter;
import com.talvario.drivewell.api.database.DbAccessLayer;
import com.talvario.drivewell.api.pojo.DriveV1;
import com.talvario.drivewell.api.pojo.ReverseGeoCodes;
import com.talvario.drivewell.interfaces.ForceRefreshDrive;
import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.DriveLink;
import com.talvario.drivewell.types.groups.TripLabel;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.PathBuilder;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.ConnectionManager;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.UserTransportationMode;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class DrivesApiHandler {
    public static final String TAG = "DrivesApiHandler";
    /**
     * Lazily created singleton returned by getInstance; every static forwarding helper below acts
     * on a handler passed to it.
     */
    private static DrivesApiHandler mDrivesApiHandler;
    /**
     * Time of the last sync that passed the throttle; static, so it is shared by every caller of
     * areSyncPrerequisitesMet.
     */
    private static DateTime mLastSyncTime;

    private DbAccessLayer mDbAccessLayer;
    private PassThruRequester mPassThruRequestor;

    private Subscriber mSubscriber = null;
    /**
     * One-shot flag set by the transport-mode subscriber; shouldFetchTripList consumes it and
     * resets it to false.
     */
    private static boolean mShouldForceFetch = false;

    /**
     * SDK trip list from the last accepted sync. It is the baseline for size comparison and the
     * keep-list for purging, and it is reset to null when fetching drive links fails.
     */
    private List<ProcessedTripSummary> mTripListSdk;
    /**
     * Accumulates links across every page fetched by fetchDriveLinks; updateSetWithDriveLinks
     * replaces it with an empty list after processing.
     */
    private List<DriveLink> mDriveLinksResponseList = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;
    private Set<String> mChangedDrivesUrlSet; // URL set
    /**
     * Only the keys are read; values are always stored as false. Hashtable is used here, so
     * individual puts and removes are synchronized.
     */
    private Map<String, Boolean> mFailedDriveUrlMap; // URLs of drives that failed to fetch
    /**
     * Ids of every locally stored drive, collected before a purge; whatever remains after removing
     * the SDK trip ids gets deleted.
     */
    private HashSet<String> mAllDriveIdsHashSetPurge;
    /**
     * Starts true so the first completed sync schedules a purge; runDelayedTripPurge clears it,
     * and purgeDatabase sets it again when there is no trip list.
     */
    private boolean mShouldPurgeDatabase = true;

    private Geocoder mGeoCoder;
    private GeocodeAdapter mGeocodeAdapter;

    /**
     * Monitor for the wait/notify handshake between handleGeoCodeRefreshBlockingFashion and the
     * bulk geocoding worker.
     */
    private final Object reverseGeoLock = new Object();

    /**
     * Handshake flag set by the worker when bulk geocoding ends; the waiting thread resets it to
     * false so the next refresh blocks again.
     */
    private transient boolean releaseLock = false;

    private final Gson mGson = new Gson();
    private final SharedPreferences mSharePref = Sp.get();
    /**
     * Window in days for the drive-list query; when it is zero or less, the trip_start_lb filter
     * is left off.
     */
    private int mNumberOfDaysToKeep;

    private boolean mIsReverseGeoCodingEnabled = true;

    private static final boolean SHOULD_PRINT_PURGED_DRIVE_IDS = false;

    private static final long SYNC_BUFFER_TIME_MILLIS = 2_000L; // 2 seconds

    // SharedPref keys
    private static final String MIGRATED_TO_DB_V_3 = "MIGRATED_TO_DB_V_3";
    /**
     * Set after the first completed cache update; until then every drive link is treated as
     * changed and refetched.
     */
    private static final String MIGRATED_TO_DB_V_5 = "MIGRATED_TO_DB_V_5";
    /**
     * Holds the display language last used for geocoding, so a language change can trigger a full
     * refresh.
     */
    private static final String GEO_CODED_LANGUAGE = "com.talvario.drivewell.GEOCODED_LANGUAGE_APP";

    /**
     * Pairs each API path with the Gson types used to parse its paged result segment and its
     * single items.
     */
    public enum BaseEndPointsV1 {
        DRIVES(DRIVES_END_POINT, DrivesApiHandler.DRIVES_RESULT_SEGMENT_TYPE, DrivesApiHandler.DRIVE_LINK_TYPE),
        TRIP_LABELS(DRIVE_LABELS_END_POINT, DrivesApiHandler.DRIVE_LABELS_RESULT_SEGMENT_TYPE, DrivesApiHandler.DRIVE_LABEL_TYPE);

        private String mBaseUrl; // just the path segment
        private Type mResultType;
        private Type mItemType;

        BaseEndPointsV1(String baseUrl, Type resultType, Type itemType) {
            mBaseUrl = baseUrl;
            mResultType = resultType;
            mItemType = itemType;
        }

        /*
        this is the base url the path begins with
         */
        public PathBuilder buildUrl() {
            return PathBuilder.make(mBaseUrl);
        }

        public Type getResultSegmentType() {
            return mResultType;
        }

        /**
         * Builds the endpoint path plus one extra segment, for example a resource id appended to
         * /api/v1/drives/.
         */
        public String getUrlWithResource(String end) {
            PathBuilder pathBuilder = buildUrl();
            return pathBuilder.appendPathSegment(end+"").build();
        }
    }

    private static final String DRIVES_END_POINT = "/api/v1/drives/";
    private static final String DRIVE_LABELS_END_POINT = "/api/v1/drive_labels/";

    // Key strings
    private static final String DRIVE_START_KEY = "trip_start_lb";
    private static final String AFTER_DATE_KEY = "after_date";
    private static final String USER_ID_KEY = "user_id";
    private static final String HIDE_KEY = "hide";
    private static final String ORDERING_KEY = "ordering";

    /**
     * TypeToken captures the generic ResultSegment<DriveLink> type so Gson can parse the paged
     * response with the element type intact.
     */
    private static final Type DRIVES_RESULT_SEGMENT_TYPE = new TypeToken<ResultSegment<DriveLink>>(){}.getType();
    private static final Type DRIVE_LINK_TYPE = new TypeToken<DriveLink>(){}.getType();
    private static final Type DRIVE_LABELS_RESULT_SEGMENT_TYPE = new TypeToken<ResultSegment<TripLabel>>(){}.getType();
    private static final Type DRIVE_LABEL_TYPE = new TypeToken<TripLabel>(){}.getType();

    /**
     * Bus listener registered once by the handler; any transport-mode change forces the next
     * trip-list sync to fetch even if the trip count is unchanged.
     */
    static public class Subscriber {
        private Subscriber() {

        }

        @com.squareup.otto.Subscribe
        public void onTransportModeChanged(UserTransportationMode transportationMode) {
            DrivesApiHandler.enableForceFetchTrips();
        }
    }

    public static void enableForceFetchTrips() {
        mShouldForceFetch = true;
    }

    /**
     * Registration on the bus is scheduled on the Android main thread instead of being done
     * inline, and its success or failure is only logged.
     */
    @SuppressLint("CheckResult")
    private DrivesApiHandler() {
        if (mChangedDrivesUrlSet == null) {
            mChangedDrivesUrlSet = new HashSet<>();
        }
        if (mFailedDriveUrlMap == null) {
            mFailedDriveUrlMap = new Hashtable<>();
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (mAllDriveIdsHashSetPurge == null) {
            mAllDriveIdsHashSetPurge = new HashSet<>();
        }
        // Reads number_days_to_keep_trip as a positive integer, falling back to 30.
        mNumberOfDaysToKeep = Sp.getPreferenceAsPositiveInteger(mSharePref, 30, "number_days_to_keep_trip", "30");
        Completable complete = Completable.fromAction(this::initBusOnMainThread) ;
        complete.subscribeOn(AndroidSchedulers.mainThread()).subscribe(() -> Log.i(TAG, "Bus successfully initialized"),
                e -> CLog.e(TAG, "Unable to initialize Bus in Drives Handler"));
    }

    private void initBusOnMainThread() {
        if (mSubscriber == null) {
            mSubscriber = new Subscriber();
            BusProvider.getInstance().register(mSubscriber);
        }
    }

    /**
     * Both members are created lazily, so this can be called on every sync without replacing the
     * existing requester or database layer.
     */
    private void initRequestAndDb(Context context, Application application) {
        getPassThruRequestor(context);
        initDatabaseAccessLayerIfRequired(application);
    }

    private void initDatabaseAccessLayerIfRequired(Application application) {
        if (mDbAccessLayer == null) {
            mDbAccessLayer = new DbAccessLayer(application);
        }
    }

    /**
     * The Geocoder uses the device locale at creation time; checkReverseGeoCodingRequired
     * separately detects later language changes.
     */
    private void initGeoCodersIfRequired(Context context) {
        if (mGeoCoder == null) {
            mGeoCoder = new Geocoder(context, Locale.getDefault());
        }

        if (mGeocodeAdapter == null) {
            mGeocodeAdapter = new GeocodeAdapter(context);
        }
    }

    /**
     * Lazily creates the requester, which fetchDriveLinks and fetchDrivesFromLinks use; they fail
     * if it has not been created through this method or initRequestAndDb.
     */
    public PassThruRequester getPassThruRequestor(Context context) {
        if (mPassThruRequestor == null) {
            mPassThruRequestor = new PassThruRequester(context);
        }
        return mPassThruRequestor;
    }

    public static DrivesApiHandler getInstance() {
        if (mDrivesApiHandler == null) {
            mDrivesApiHandler = new DrivesApiHandler();
        }

        return mDrivesApiHandler;
    }

    /**
     * Entry point for a sync: the throttle check runs first, then the size check, then either a
     * retry of failed URLs or a full cache update.
     */
    public void onTripListChangedApp(List<ProcessedTripSummary> tripListSdk, Context context, Application application) {

        // Refreshed on every call, so a config change takes effect even when this sync is skipped.
        mIsReverseGeoCodingEnabled = ConfigUtils.isReverseGeoCodingEnabledV1(context);
        // Cannot fetch without a network or if the last sync was too recent
        if (!areSyncPrerequisitesMet(context)) {
            return;
        }

        // This compares against the previous mTripListSdk, which is why the new list is stored
        // only after this check.
        if (!shouldFetchTripList(tripListSdk.size(), context)) {
            // Without a new list, earlier detail fetches that failed are retried.
            if (mFailedDriveUrlMap != null && mFailedDriveUrlMap.size() > 0) {
                initRequestAndDb(context, application);
                getFailedDriveDetails();
            }
            return;
        }
        mTripListSdk = tripListSdk;

        initRequestAndDb(context, application);
        initGeoCodersIfRequired(context);
        // Runs synchronously up to the point where detail requests are dispatched, so the caller
        // should not be on the main thread.
        checkCacheUpdates(context);
    }

    /**
     * Passes only with a network and at least 2 seconds since the last passing call. For example,
     * passes at 0 s, fails at 1.5 s and passes at 2.0 s; the timestamp is updated only on a pass.
     */
    private boolean areSyncPrerequisitesMet(Context context) {
        ConnectionManager connectionManager = ConnectionManager.get(context);
        if (connectionManager.isAnyNetworkAvailable()) {
            if (mLastSyncTime == null || new DateTime().getMillis() - mLastSyncTime.getMillis() >= SYNC_BUFFER_TIME_MILLIS) {
                mLastSyncTime = new DateTime();
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters: links must be fully paged before the changed set is built, and the set must
     * be built before detail fetches begin.
     */
    private void checkCacheUpdates(Context context) {
        PathBuilder pathBuilder = BaseEndPointsV1.DRIVES.buildUrl();

        UserManager uManager = UserManager.get(context);
        long userId = uManager.getUserID();

        pathBuilder.appendQueryParameter(USER_ID_KEY, userId + "");
        // With the default of 30 days, the query only asks for drives that started within that
        // window.
        if (mNumberOfDaysToKeep > 0) {
            pathBuilder.appendQueryParameter(DRIVE_START_KEY, Utils.getStartDate(mNumberOfDaysToKeep));
        }

        String driveUrl = pathBuilder.build();

        // A full sync resets the failure map, so only failures from this round are retried later.
        mFailedDriveUrlMap = new Hashtable<>();
        fetchDriveLinks(driveUrl);

        // Before the V5 flag is set, every link is queued for refetch regardless of the URLs
        // cached in preferences.
        boolean shouldMigrationHistory = !mSharePref.getBoolean(MIGRATED_TO_DB_V_5, false);
        // A copy is passed because updateSetWithDriveLinks swaps out the shared list at its end.
        updateSetWithDriveLinks(new ArrayList<>(mDriveLinksResponseList), shouldMigrationHistory);
        getChangedDriveDetails();

        if (mIsReverseGeoCodingEnabled) {
            CLog.i(TAG, "Reverse GeoCoding enabled");
            checkReverseGeoCodingRequired();
        }

        // Set after detail requests have only been dispatched, so migration counts as done even if
        // some of those requests later fail.
        mSharePref.edit().putBoolean(MIGRATED_TO_DB_V_5, true).apply();
    }

    /**
     * Geocodes start and end separately: each success sets its status, each failure increments its
     * try count, and the drive is marked synced only when both succeed.
     */
    private ReverseGeoCodes getReverseGeoCodesHelper(DriveV1 driveV1) {
        final boolean geoCodeStartSucceeded = driveV1.getGeoPosition(driveV1.start, mGeoCoder, true);
        final boolean geoCodeEndSucceeded = driveV1.getGeoPosition(driveV1.end, mGeoCoder, false);
        ReverseGeoCodes reverseGeoCodes = new ReverseGeoCodes(driveV1.id, driveV1.start, driveV1.end);

        if (geoCodeStartSucceeded) {
            reverseGeoCodes.setStartGeoStatusSuccess();
        } else {
            CLog.e(TAG, " reverse geocoding start failed for " + driveV1.id);
            reverseGeoCodes.updateStartGeoStatusTries();
        }

        if (geoCodeEndSucceeded) {
            reverseGeoCodes.setEndGeoStatusSuccess();
        } else {
            CLog.e(TAG, " reverse geocoding end failed for " + driveV1.id);
            reverseGeoCodes.updateEndGeoStatusTried();
        }

        if (geoCodeEndSucceeded && geoCodeStartSucceeded) {
            driveV1.setGeoSyncSuccess();
        }

        return reverseGeoCodes;
    }

    /**
     * On first launch it only records the current language. After that, a different language
     * clears the stored geocode status and re-geocodes all drives. Otherwise a one-time bulk run
     * happens until the V3 flag is set.
     */
    private void checkReverseGeoCodingRequired() {
        Locale currentLocale = Locale.getDefault();
        String defaultLocaleAtApp = mSharePref.getString(GEO_CODED_LANGUAGE, null);
        boolean cleanGeoDataAndForceRefresh = false;
        String currentLocaleLanguage = currentLocale.getDisplayLanguage();
        if (defaultLocaleAtApp == null) {
            //first Launch
           mSharePref.edit().putString(GEO_CODED_LANGUAGE, currentLocaleLanguage).apply();
        } else {
            // The comparison ignores case, on display names such as those returned by
            // getDisplayLanguage.
            cleanGeoDataAndForceRefresh = !currentLocaleLanguage.equalsIgnoreCase(defaultLocaleAtApp);
            if (cleanGeoDataAndForceRefresh) {
                CLog.i(TAG, "User changed language from " + defaultLocaleAtApp + " to " + currentLocaleLanguage);
                mSharePref.edit().putString(GEO_CODED_LANGUAGE, currentLocaleLanguage).apply();
            }
        }

        if (cleanGeoDataAndForceRefresh) {
            mDbAccessLayer.resetGeoCodeStatus();
            CLog.i(TAG, " Performing bulk reverse geocoding due to locale changed");
            handleGeoCodeRefreshBlockingFashion(true);
        } else if (!mSharePref.getBoolean(MIGRATED_TO_DB_V_3, false)) {
            CLog.i(TAG, " Performing bulk reverse geocoding due to db migration");
            handleGeoCodeRefreshBlockingFashion(false);
        }
    }

    /**
     * Blocks the calling thread until the io-thread worker has geocoded every stored drive, so
     * checkCacheUpdates returns only after the refresh.
     */
    private void handleGeoCodeRefreshBlockingFashion(boolean switchedLocale) {
        try {
            // wait() releases this monitor, which lets the worker enter its own synchronized block
            // on the same lock.
            synchronized (reverseGeoLock) {
                Completable completableGeoCodeRefresh = Completable.fromAction(this::handleMigrationReverseGeoCoding).subscribeOn(Schedulers.io());
                completableGeoCodeRefresh.subscribe(() -> {
                            // Only the migration run records the V3 flag; a locale refresh has
                            // nothing to mark.
                            if (!switchedLocale) {
                                CLog.i(TAG, " Operation Complete on db migration");
                                mSharePref.edit().putBoolean(MIGRATED_TO_DB_V_3, true).apply();
                            } else {
                                CLog.i(TAG, " Operation Complete on locale refresh");
                            }
                        }, throwable -> {
                            CLog.e(TAG, " Error when refreshing all reverse geocodes. Was Locale change initiated " + switchedLocale);
                        }
                );

                // Looping on the flag guards against spurious wakeups and against a notify that
                // arrives before the wait starts.
                while (!releaseLock) {
                    reverseGeoLock.wait();
                }
            }
        } catch (Exception e) {
            CLog.e(TAG, " Error when locking on reverse geo code" + e.getMessage());
        }
        // Reset outside the lock so the next bulk refresh waits again.
        releaseLock = false;
    }

    /**
     * Runs on an io thread and, holding reverseGeoLock, geocodes each stored drive and inserts the
     * results synchronously. Then it sets the flag and wakes the waiting caller.
     */
    private void handleMigrationReverseGeoCoding() {
        synchronized (reverseGeoLock) {
            if (mDbAccessLayer != null) {
                List<DriveV1> driveV1List = mDbAccessLayer.getAllTripsSynchronous();
                CLog.i(TAG, "Initiating request to get data for " + driveV1List.size() + " drives");

                for (int index = 0; index < driveV1List.size(); index++) {
                    handleReverseGeoCoding(driveV1List.get(index), true);
                }
            }
            releaseLock = true;
            reverseGeoLock.notifyAll();
        }
    }

    /**
     * Does nothing unless the Geocoder exists, so geocoding is skipped when
     * initGeoCodersIfRequired has not run yet.
     */
    private synchronized void handleReverseGeoCoding(DriveV1 driveV1, boolean isRefreshAll) {
        if (mGeoCoder != null) {
            ReverseGeoCodes reverseGeoCodes = getReverseGeoCodesHelper(driveV1);
            if (mGeocodeAdapter != null) {
                // The adapter's long text, built from start, end and transport mode, is attached
                // only when it is non-null.
                CharSequence reverseGeocodedLocation = mGeocodeAdapter.getGeoLocation(driveV1.start, driveV1.end, GeocodeAdapter.Length.LONG, driveV1.getUserTransportationMode());
                if (reverseGeocodedLocation != null) {
                    reverseGeoCodes.setReverseGeoCodedText(reverseGeocodedLocation.toString());
                    CLog.i(TAG, "Reverse GeoCoded string is " + reverseGeocodedLocation.toString());
                }
            }

            // Bulk refresh inserts synchronously so the results exist when the lock is released;
            // single-drive updates use the asynchronous insert.
            if (isRefreshAll) {
                mDbAccessLayer.insertReverseGeoCodingDataSynchronous(reverseGeoCodes);
            } else {
                mDbAccessLayer.insertReverseGeoCodingData(reverseGeoCodes);
            }
        }
    }

    /*
    Stores a drive fetched from its detail url and removes that url from the failed list.
     */
    static void handleDriveDetailsResponseFor(DrivesApiHandler handler, String responseDrive) {
        handler.handleDriveDetailsResponse(responseDrive);
    }

    /**
     * Package-level forwarders that give the rest of the package access to the private purge and
     * detail-handling methods.
     */
    static void runDelayedTripPurgeFor(DrivesApiHandler handler) {
        handler.runDelayedTripPurge();
    }

    static void collectDriveIdsForPurgeFor(List drives, DrivesApiHandler handler) {
        handler.collectDriveIdsForPurge(drives);
    }

    /**
     * Called on an io thread for each successful detail request; synchronized on the handler so
     * concurrent responses are stored one at a time.
     */
    private synchronized void handleDriveDetailsResponse(String responseDrive) {

        DriveV1 driveV1 = mGson.fromJson(responseDrive, new TypeToken<DriveV1>(){}.getType());

        updateDatabaseLayer(driveV1);
        // Stores the drive's self URL under its id; later syncs compare it with the list's detail
        // link to detect a changed version.
        clearAndUpdateSharedPref(driveV1);

        // A successful fetch removes the URL from the failure map, so the retry path does not
        // request it again.
        if ((driveV1.driveLink != null) && (driveV1.driveLink.self != null)) {
            updateFailedDrivesMap(driveV1.driveLink.self, true); //remove from failure list
        }

        if (mIsReverseGeoCodingEnabled) {
            handleReverseGeoCoding(driveV1, false);
        }

    }

    /**
     * A true flag removes a URL only if present; a false flag records a failure. Null URLs, or a
     * missing map, are ignored.
     */
    private synchronized void updateFailedDrivesMap(String url, boolean removeSuccess) {
        if ((url != null) && (mFailedDriveUrlMap != null)) {

            if (removeSuccess && mFailedDriveUrlMap.containsKey(url)) {
                mFailedDriveUrlMap.remove(url);
            } else if (!removeSuccess) {
                mFailedDriveUrlMap.put(url, false);
            }
        }
    }

    /**
     * A drive's trip row, events and waypoints are written together; deleteExistingData removes
     * the same three tables.
     */
    private void updateDatabaseLayer(DriveV1 driveV1) {

        mDbAccessLayer.insertTrip(driveV1);
        mDbAccessLayer.insertEventsList(driveV1.getCombinedV1Event());
        mDbAccessLayer.insertWayPointsList(driveV1.getCombinedV1WayPoints());
    }

    /**
     * A drive without a self link is only logged and gets no cache entry, so the next sync treats
     * it as new and fetches it again.
     */
    private void clearAndUpdateSharedPref(DriveV1 driveV1) {
        if ((driveV1.driveLink != null) && (!TextUtils.isEmpty(driveV1.driveLink.self))) {
            mSharePref.edit().putString(driveV1.id, driveV1.driveLink.self).apply();
        } else {
            CLog.e(TAG, " Cannot find drivelink.self. This should not have happened");
        }
    }

    /**
     * Receives every emission of the all-trips flowable and purges right after collecting, so each
     * emission triggers one purge pass.
     */
    private void collectDriveIdsForPurge(List<DriveV1> driveV1s) {
        try {
            for (DriveV1 driveV1 : driveV1s) {
                mAllDriveIdsHashSetPurge.add(driveV1.id);
            }
            purgeDatabase();
        } catch (Exception e) {
            CLog.e(TAG, "Failed to get driveIds from local database", e);
        }
    }

    /**
     * Clears the flag first, so later syncs do not schedule another delayed purge unless
     * purgeDatabase re-enables it.
     */
    private void runDelayedTripPurge() {
        mShouldPurgeDatabase = false;
        DrivesApiHandler.getInstance().performTripPurge();
    }

    /**
     * A non-empty id set means a previous collection has not been purged yet, so a new
     * subscription is not started.
     */
    private void performTripPurge() {
        if (mDbAccessLayer != null && mAllDriveIdsHashSetPurge != null) {
            if (mAllDriveIdsHashSetPurge.size() > 0) {
                return;
            }

            if (SHOULD_PRINT_PURGED_DRIVE_IDS) {
                printDrivesToPurge();
            } else {
                Flowable<List<DriveV1>> driveV1sFlowable = mDbAccessLayer.getAllTripsAsFlowable()
                        .subscribeOn(Schedulers.io());
                // The flowable runs on io, and collectDriveIdsForPurge handles each list it emits;
                // the subscription is kept in the composite disposable.
                Disposable driveV1Disposable = driveV1sFlowable.subscribe(this::collectDriveIdsForPurge);
                addToCompositeDisposable(driveV1Disposable);
            }
        }
    }

    /**
     * Logs the count of drive ids pending purge, then each id on its own line.
     */
    private void printDrivesToPurge() {
        if (mAllDriveIdsHashSetPurge == null) {
            return;
        }

        Iterator<String> iterator = mAllDriveIdsHashSetPurge.iterator();
        StringBuilder stringBuilder = new StringBuilder("Number of Drives to purge: " + mAllDriveIdsHashSetPurge.size() + "\n");
        while (iterator.hasNext()) {
            stringBuilder.append(iterator.next()).append("\n");
        }

        CLog.i(TAG, stringBuilder.toString());
    }

    /**
     * Deletes local drives absent from the SDK list. Example: local ids {a,b,c} with SDK ids {a,c}
     * leave {b}, which is deleted, then the set is cleared.
     */
    public void purgeDatabase() {
        // With no trip list, nothing is deleted; the collected ids stay in the set and the purge
        // is flagged to be scheduled again.
        if (mTripListSdk == null) {
            mShouldPurgeDatabase = true;
            return;
        }

        // Iterates over a copy, so replacing mTripListSdk on another thread does not disturb this
        // loop.
        ArrayList<ProcessedTripSummary> tripSummaryArrayList = new ArrayList<>(mTripListSdk);
        for (ProcessedTripSummary sdkTrips : tripSummaryArrayList) {
            mAllDriveIdsHashSetPurge.remove(sdkTrips.driveId);
        }

        // Passes a copy because the set is cleared on the next line while the delete may still be
        // using it.
        mDbAccessLayer.deleteMultipleTrips(new HashSet<>(mAllDriveIdsHashSetPurge));
        mAllDriveIdsHashSetPurge.clear();
    }

    /**
     * Stores a single drive synchronously and calls the listener afterwards, so the caller can
     * read fresh data from the database. Nothing happens, and the listener is not called, if the
     * database layer was never created.
     */
    public synchronized void syncForcedFetchDriveDetails(String responseDrive, ForceRefreshDrive driveFetchListener) {

        DriveV1 driveV1 = mGson.fromJson(responseDrive, new TypeToken<DriveV1>(){}.getType());
        if (mDbAccessLayer != null) {

            // Insert the current responseDrive using Synchronous fashion
            mDbAccessLayer.insertDriveDataSynchronous(driveV1);

            //purge stale data in Shared pref
            Object val = mSharePref.getAll().get(driveV1.id);
            // A Long value under the drive id is an old cache format; commit() removes it
            // synchronously before the URL string is written.
            if (val instanceof Long) {
                mSharePref.edit().remove(driveV1.id).commit();
            }

            clearAndUpdateSharedPref(driveV1);

            if ((driveV1.driveLink != null) && (driveV1.driveLink.self != null)) {
                updateFailedDrivesMap(driveV1.driveLink.self, true); //remove from failure list
            }

            if (mIsReverseGeoCodingEnabled) {
                handleReverseGeoCoding(driveV1, false);
            }

            if (driveFetchListener != null) {
                driveFetchListener.handleForceRefresh();
            }
        }
    }

    /**
     * Dispatches one asynchronous request per changed URL. It then schedules a purge 5 seconds
     * later on io, unless the failure map already holds URLs or the purge flag is cleared.
     */
    private void getChangedDriveDetails() {

        for (String driveUrl :mChangedDrivesUrlSet) {
            fetchDrivesFromLinks(driveUrl);
        }

        // Detail requests above are asynchronous, so this only sees failures already recorded,
        // such as those from an earlier retry pass.
        if (mFailedDriveUrlMap != null && mFailedDriveUrlMap.size() > 0) {
            // Skip the purge while some drives failed to fetch
            return;
        }

        try {
            if (mShouldPurgeDatabase) {
                Completable completablePurge = Completable.fromAction(DrivesApiHandler.this::runDelayedTripPurge);
                completablePurge.subscribeOn(Schedulers.io())
                        .delay(5, TimeUnit.SECONDS)
                        .subscribe(new EmptyCompletableObserver());
            }
        } catch (Exception ex) {
            CLog.e(TAG, "Unable to purge database trips");
        }
    }

    private void getFailedDriveDetails() {
        if (mFailedDriveUrlMap == null) {
            return;
        }

        // Iterates over a copy of the keys because failure and success callbacks change the map
        // while requests run.
        for (String driveUrl : new ArrayList<>(mFailedDriveUrlMap.keySet())) {
            fetchDrivesFromLinks(driveUrl);
        }
    }

    /*
        we use the next field to get the next segment of drive links.

        we will continue to fetch until we get no more links
     */
    private synchronized void fetchDriveLinks(String url) {

        // Recursive: each page adds its results and, when it has a next link, requests the next
        // page on the same thread, so every page is a blocking call.
        try {
            PassThruRequester.SynchronousResponse response = mPassThruRequestor.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, url, null, null, null, true);

            // Any status other than the GET success code aborts paging and drops the trip list, so
            // the next sync compares against size 0 and fetches again.
            if (!isResponseValid(response)) {
                CLog.e(TAG, " fetchDriveLinks failed with code" + response.httpCode + " " + response.response);
                mTripListSdk = null;
                return;
            }

            // A null body makes the next line throw; the catch below handles that the same way as
            // a failed request.
            ResultSegment<DriveLink> resultSegment = mGson.fromJson(response.response, DRIVES_RESULT_SEGMENT_TYPE);
            List<DriveLink> resultSegmentResults = resultSegment.results;

            // No results available
            if (resultSegmentResults == null) {
                return;
            }

            mDriveLinksResponseList.addAll(resultSegmentResults);
            // The server's next link is followed until it is null, so N pages mean N nested
            // synchronous requests.
            if (resultSegment.next != null) {
                fetchDriveLinks(resultSegment.next);
            }
        } catch (Exception e) {
            // Any exception while paging drops the cached trip list, so the next non-empty SDK
            // list triggers a full fetch.
            mTripListSdk = null;
            CLog.e(TAG, " Failed when fetching drive links using V1 ", e);
        }
    }

    /**
     * Valid means the status equals the success code defined for GET; the response body is not
     * checked here.
     */
    private boolean isResponseValid(PassThruRequester.SynchronousResponse response) {
        return response.httpCode == PassThruRequester.REQUEST_METHOD.GET.getSuccessHttpResponseCode();
    }

    /**
     * Each drive is requested asynchronously on io; success goes to handleDriveDetailsResponse and
     * failure records the URL for retry.
     */
    private synchronized void fetchDrivesFromLinks(String driveLink) {
        if (driveLink == null) {
            return;
        }
        CLog.i(TAG, "Requesting drive for " + driveLink);

        Disposable driveTripsDisposable = mPassThruRequestor.request(PassThruRequester.REQUEST_METHOD.GET, driveLink, null, null, null, true)
                .subscribeOn(Schedulers.io()).subscribe(this::handleDriveDetailsResponse,
                throwable -> {
                    CLog.e(TAG, " Unable to get drive: " + driveLink, throwable);
                    // Recording the failure here is what getFailedDriveDetails and the purge skip
                    // in getChangedDriveDetails rely on.
                    updateFailedDrivesMap(driveLink, false); // Add to failed links map
                }, Functions.EMPTY_ACTION);

        addToCompositeDisposable(driveTripsDisposable);
    }

    /*
    Adds the detail url of every new or changed drive link to the changed set.
     */
    private void updateSetWithDriveLinks(List<DriveLink> driveLinksResponseList, boolean shouldMigrateOldHistory) {

        // Snapshot taken before the loop; it is used only to detect old Long values, which are
        // removed during the loop.
        Map<String, ?> all = mSharePref.getAll();
        for (int i = 0; i < driveLinksResponseList.size(); i++) {

            DriveLink driveLink = driveLinksResponseList.get(i);
            if (driveLink == null || driveLink.id == null) {
                CLog.e(TAG, "DriveLink Object is null for current drive. Skipping current drive");
                continue;
            } else if (driveLink.links == null) {
                CLog.e(TAG, "_links is null for current drive. Skipping current drive");
                continue;
            } else if (TextUtils.isEmpty(driveLink.links.detail)) {
                CLog.e(TAG, "_links.detail is null for current drive. Skipping current drive");
                continue;
            }

            // A drive id with no cache entry is treated as new.
            if (shouldMigrateOldHistory || !(mSharePref.contains(driveLink.id))) {
                mChangedDrivesUrlSet.add(driveLink.links.detail);
            } else {
                Object val = all.get(driveLink.id);
                // After an old Long value is removed, getString returns an empty string, so this
                // drive is not refetched now; the next sync sees no entry and queues it as new.
                if (val instanceof Long) {
                    mSharePref.edit().remove(driveLink.id).commit();
                    CLog.i(TAG, "Removed old long cache value from shared pref");
                }

                String driveLinkUrl = mSharePref.getString(driveLink.id, "");
                if (!TextUtils.isEmpty(driveLinkUrl)) {
                    // A different URL means the server's version of the drive changed: the local
                    // copy is deleted before the new detail URL is queued.
                    if (!driveLinkUrl.equals(driveLink.links.detail)) {
                        //first we will purge the local db for all data relevant to that drive
                        deleteExistingData(driveLink.id);
                        mChangedDrivesUrlSet.add(driveLink.links.detail);
                    }
                }
            }
        }

        // Emptied so that the next paging round starts from scratch instead of appending to this
        // round's links.
        mDriveLinksResponseList = new ArrayList<>();
    }

    /**
     * Removes every table row kept for one drive; geocode rows are touched only while reverse
     * geocoding is enabled.
     */
    public void deleteExistingData(String driveIdToBeDeleted) {
        LogUtil.logWithTag("version changed for drive ", driveIdToBeDeleted, TAG);
        mDbAccessLayer.deleteSingleDrive(driveIdToBeDeleted);
        mDbAccessLayer.deleteEventForDrive(driveIdToBeDeleted);
        mDbAccessLayer.deleteWayPointForDrive(driveIdToBeDeleted);
        if (mIsReverseGeoCodingEnabled) {
            mDbAccessLayer.deleteGeoCodeDataSingleDrive(driveIdToBeDeleted);
        }
    }

    /*
    The drive list is fetched only when forced or when the sdk trip count is non-zero and differs from the local trip count.
     */
    private boolean shouldFetchTripList(int size, Context context) {
        // A forced fetch skips the size comparison entirely and clears the flag, so it applies to
        // only one sync.
        if (mShouldForceFetch) {
            mShouldForceFetch = false;
            return true;
        }
        // Baseline is the list from the previous accepted sync. For example, local 5 with SDK 5
        // means no fetch, SDK 6 means fetch, and SDK 0 never fetches.
        int tripNumber = (mTripListSdk == null) ? 0 : mTripListSdk.size();
        CLog.i(TAG, " Local Trip List Size: " + tripNumber + " Sdk Trip List Size: " + size);

        // No trips available if size == 0
        if (size == 0) {
            return false;
        } else if (size == tripNumber) {
            return false;
        }
        return true;
    }

    /**
     * Creates the container lazily and ignores null, so callers can pass a subscription result
     * directly.
     */
    private void addToCompositeDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }
}
