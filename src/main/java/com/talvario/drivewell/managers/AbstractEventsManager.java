/*
 * Keeps a user's driving summaries, latest trip list and profile in memory and answers week-based
 * questions about them, with weeks running Sunday to Saturday. The constructor registers an inner
 * Subscriber on the event bus, which keeps userProfile in step with registration, PIN auth,
 * profile loads and deregistration. onTripListChanged stores the newest TripList, and
 * loadDataFromCache and notifyOnSummaryDataChanged fill the three summary maps from the cached
 * summaries_api.json. Week helpers such as getEdgeDatesWeek, getFirstSummaryDate and isFirstWeek
 * build on one another, and per-trip event totals come from MapDataReader scored drives.
 */
package com.talvario.drivewell.managers;

import android.content.Context;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.drivewell.api.pojo.UserTripMetric;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.configuration.SharedPreferencesConfigProvider;
import com.talvario.sdk.CLog;
import com.talvario.sdk.MapDataReader;
import com.talvario.sdk.Model;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.MapEvent;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.MapScoredTrip;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.RegisterResponse;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.UserTransportationMode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

import com.squareup.otto.Subscribe;

/**
 * A base class for getting driving events from {@link MapDataReader}
 * Since it needs to work based on user profile, a BusProvider is used to populate and monitor profile
 */

public abstract class AbstractEventsManager implements EventsManager, SummarySubscriber {
    public static final String TAG = "AbstractEventsManager";

    protected Context context;
    protected MapDataReader mapDataReader;
    protected DataCacheManager cacheManager;

    // Summaries API data
    public Map<Date, TripMetric> mDailySummaryMap = new ConcurrentHashMap<>();
    public Map<Date, TripMetric> mWeeklySummaryMap = new ConcurrentHashMap<>();
    public Map<Date, TripMetric> mMonthlySummaryMap = new ConcurrentHashMap<>();
    /**
     * Replaced only by a non-null onTripListChanged call; getLabelTripsForWeek and
     * getOldestVisibleDate read its trips as ordered newest first.
     */
    protected TripList mTripList; // populated by public callback

    /**
     * Set and cleared by the Subscriber bus handlers; methods needing the registration date return
     * false or fall back to trip dates while it is null.
     */
    protected Profile userProfile;

    /**
     * The anonymous TypeToken subclass captures UserTripMetric as a reflection Type for Gson.
     */
    protected static final Type METRICS_TYPE_TOKEN = new TypeToken<UserTripMetric>() {}.getType();

    public AbstractEventsManager(Context context) {
        this.context = context;
        this.mapDataReader = new MapDataReader(context);
        this.cacheManager = DataCacheManager.getDataCacheManagerInstance(context);
        // The Subscriber is referenced only by the bus and is never unregistered in this class, so
        // it keeps updating userProfile for the life of the bus registration.
        BusProvider.getInstance().register(new Subscriber());
    }

    /**
     * Sums the durations, in seconds, of the trip's events of the given type
     */
    public int calculateTripEventDurationsForEventType(final String tripId
            , final MapEventType eventType) {
        // A missing trip or event list gives 0. Durations are summed as a double and truncated
        // once at the end, so events of 1.6 s and 1.6 s give 3, not 2.
        MapScoredTrip trip = mapDataReader.getScoredDrive(tripId);
        double totalDuration = 0; // sec
        if (trip != null && trip.events != null) {
            for (MapEvent event : trip.events) {
                if (event.eventType == eventType) {
                    totalDuration += event.durationSec;
                }
            }
        }
        return (int) totalDuration;
    }

    public Map<MapEventType, Integer> calculateTripEventsCount(final String tripId ) {
        // Types with no events are absent from the map rather than mapped to 0, and a missing trip
        // gives an empty map.
        Map<MapEventType, Integer> toReturn = new HashMap<>();
        MapScoredTrip trip = mapDataReader.getScoredDrive(tripId);
        if (trip != null && trip.events != null) {
            for (MapEvent event : trip.events) {
                Integer oldVal = toReturn.get(event.eventType);
                Integer newCount = oldVal != null ? oldVal + 1 : 1;
                toReturn.put(event.eventType, newCount);
            }
        }
        return toReturn;
    }

    /**
     * Gets the trip metric for a week before the input date.
     * This is not part of API and will be calculated based on daily summaries map.
     */
    public TripMetric calculateWeekToDateSummary(final DateTime today, final DateTime date) {
        // Adds daily metrics from seven days before today up to the day whose weekday matches
        // date. Example: today Wednesday, date Friday: Wednesday is cloned, Thursday and Friday
        // are added, and Saturday (6 > 5) ends the loop. Joda numbers Monday 1 to Sunday 7, so
        // when date's weekday is lower than the day after the start (today Friday, date Monday)
        // the loop never runs and only the first day's metric is returned.
        DateTime sevenDaysAgoDate = today.minusDays(7);
        TripMetric toReturn = null;
        Date startDatePosition = SummaryManager.getFormattedDateForMap(sevenDaysAgoDate);
        TripMetric tripMetric = mDailySummaryMap.get(startDatePosition);
        if (tripMetric != null) {
            // updateMetrics is later called on this clone rather than on the object held in
            // mDailySummaryMap.
            toReturn = (TripMetric)tripMetric.clone();
        }
        // Today minus seven days has today's weekday, so this returns just that one day whenever
        // date falls on today's weekday.
        if (sevenDaysAgoDate.getDayOfWeek() == date.getDayOfWeek()) {
            return toReturn;
        }
        // The second condition ends the walk right after date's weekday has been added; for a
        // Sunday date (7) every weekday passes the first test, so the walk stops at the following
        // Monday without adding it.
        for (DateTime position = sevenDaysAgoDate.plusDays(1);
             position.getDayOfWeek() <= date.getDayOfWeek() &&
                     position.minusDays(1).getDayOfWeek() != date.getDayOfWeek();
             position = position.plusDays(1)) {
            Date mapDatePosition = SummaryManager.getFormattedDateForMap(position);
            if (mapDatePosition == null) {
                continue;
            }
            TripMetric tripMetricAtPosition = mDailySummaryMap.get(mapDatePosition);
            // Days without an entry are skipped; when the starting day had none, the first day
            // found becomes the base, so the result is null only if no day in the range has data.
            if (toReturn == null && tripMetricAtPosition != null) {
                toReturn = (TripMetric)tripMetricAtPosition.clone();
            } else if (tripMetricAtPosition != null) {
                toReturn.updateMetrics(tripMetricAtPosition);
            }
        }
        return toReturn;
    }

    public void clearData() {
        // Only the summary maps are emptied; mTripList and userProfile are kept.
        mDailySummaryMap.clear();
        mWeeklySummaryMap.clear();
        mMonthlySummaryMap.clear();
    }

    @Override
    public TripMetric getCurrentOrPreviousWeekSummary(boolean current) {
        DateTime summaryDate = new DateTime();
        // The current week's Sunday start is taken from the present time; the previous week steps
        // back exactly seven days before the weekly map is searched by that start date.
        DateTime[] edgeDatesForWeek = getEdgeDatesWeek(summaryDate);
        DateTime weekStartDate = edgeDatesForWeek[0];
        if (!current) {
            weekStartDate = weekStartDate.minusDays(7);
        }
        Date dateToLookFor = SummaryManager.getFormattedDateForMap(weekStartDate);
        if (mWeeklySummaryMap == null) {
            return null;
        } else {
            return mWeeklySummaryMap.get(dateToLookFor);
        }
    }

    @Override
    public DateTime[] getEdgeDatesWeek(DateTime input) {
        if (input == null) {
            return null;
        }

        final DateTime copy = new DateTime(input); // work on a copy - no side effects here
        DateTime start;
        DateTime end;

        // weeks run from Sunday (day 7) to Saturday
        int weekday = copy.getDayOfWeek();
        // Example: a Wednesday (3) ends 3 days later on Saturday, a Saturday (6) is its own end,
        // and a Sunday (7) goes forward six days. Start is always six days before end, and both
        // keep input's time of day.
        if (weekday == 7) {
            end = copy.plusDays(7 - 1);
        } else {
            end = copy.plusDays(7 - 1 - weekday);
        }
        start = end.minusDays(6);

        return new DateTime[]{start, end};
    }

    /**
     * Calculate first week based on the following logic:
     *
     * 1. Reg date is the lowest detectable
     *      We also need to check that number of weeks back from current date is larger than summary range to determine where the data cut off will happen. (e.g if user is registered for the last X weeks, they might have incomplete metric for first week
     *         but not the entire set)
     * 2. If number of weeks in summary range is reached before registration date, we use that as cut off
     */
    public DateTime getFirstSummaryDate() {
        // Without a context or profile the registration date is unknown, so the oldest visible
        // trip date is returned.
        if (context == null || userProfile == null) {
            return getOldestVisibleDate();
        }
        final String summaryRange = context.getString(R.string.mobile_config_key_summary_range);
        // The range in days comes from the client config, with the bundled resource value when the
        // key is missing.
        Integer summaryRangeInDays = DwApplication.mClientConfigManager.getInteger(summaryRange);
        if (summaryRangeInDays == null) {
            summaryRangeInDays = context.getResources().getInteger(R.integer.default_value_summary_range);
        }

        final DateTime registerDate = new DateTime(userProfile.registrationDate).withTimeAtStartOfDay();
        DateTime dateBackByRange = DateTime.now().minusDays(summaryRangeInDays).withTimeAtStartOfDay();
        int registerComparedToDateBackByRange = DateTimeComparator.getDateOnlyInstance().compare(registerDate, dateBackByRange);
        // Registration on or after the cutoff day is returned; otherwise the cutoff moves forward
        // to the next Sunday by 7 - dayOfWeek days (zero if already Sunday), e.g. a Wednesday (3)
        // cutoff moves 4 days, so the first summary week is a whole Sunday-to-Saturday week.
        if (registerComparedToDateBackByRange >= 0) {
            return registerDate;
        } else {
            return dateBackByRange.plusDays(7 - dateBackByRange.getDayOfWeek());
        }
    }

    /**
     * Returns the trips of a given week
     *
     * @param day - any date in needed week
     * @param trasportLabel - transport label to filter by, e.g. bike, bus, car, or null for all trips
     * @return - list of trips for this week
     */
    public List<ProcessedTripSummary> getLabelTripsForWeek(DateTime day, UserTransportationMode trasportLabel) {
        DateTime[] edgeDatesWeek = getEdgeDatesWeek(day);

        ArrayList<ProcessedTripSummary> result = new ArrayList<>();
        if (isTripListNullOrEmpty(mTripList)) {
            return result;
        }
        if (edgeDatesWeek == null) {
            return result;
        }

        for (ProcessedTripSummary trip : mTripList.trips) {
            DateTime tripStartDate = new DateTime(trip.start.ts);
            // The scan relies on newest-first ordering: the first trip older than the week's
            // Sunday ends it, while trips newer than the Saturday are only skipped.
            if (tripStartDate.toLocalDate().isBefore(edgeDatesWeek[0].toLocalDate())) {
                break;
            }
            if (tripStartDate.toLocalDate().isAfter(edgeDatesWeek[1].toLocalDate())) {
                continue;
            }

            // Trips older than the keep-days limit stay hidden even when they are in the list.
            if (isBeforeTripVisibleDate(tripStartDate.toLocalDateTime().toDateTime())) {
                continue;
            }

            // With a label, the trip manager's effective label decides; when the trip manager is
            // null no trip is dropped by label. The application context must be a DwApplication
            // for the cast.
            if (trasportLabel != null) {
                Context appctx = context.getApplicationContext();
                Model model = ((DwApplication) appctx).getModel();
                if (model.getTripManager() != null &&
                        model.getTripManager().getEffectiveLabel(trip) != trasportLabel) {
                    continue;
                }
            }

            result.add(trip);
        }
        return result;
    }

    public DateTime getOldestVisibleDate() {
        // Returns the later, by date, of now minus the keep-days setting and the start of the
        // last, oldest loaded trip. Example: keeping 30 days, an oldest trip 10 days ago returns
        // that trip's start, while one 40 days ago returns now minus 30 days.
        DateTime oldestVisibleDate = new DateTime().minusDays(SharedPreferencesConfigProvider.getNumDaysToKeepDrives());
        if (isTripListNullOrEmpty(mTripList)) {
            return oldestVisibleDate;
        } else {
            ProcessedTripSummary trip = mTripList.trips.get(mTripList.trips.size() - 1);
            DateTime oldestLoadedDate = new DateTime(trip.start.ts);
            int oldestVisibleComparedToOldestLoaded = DateTimeComparator.getDateOnlyInstance().compare(oldestLoadedDate, oldestVisibleDate);
            if (oldestVisibleComparedToOldestLoaded >= 0) {
                oldestVisibleDate = oldestLoadedDate;
            }
        }
        return oldestVisibleDate;
    }

    public DateTime getTripListVisibleLimitDate() {
        // Unlike getOldestVisibleDate, the loaded trips play no part here.
        return (new DateTime()).minusDays(SharedPreferencesConfigProvider.getNumDaysToKeepDrives());
    }

    @Override
    public List<ProcessedTripSummary> getTripsForWeek(DateTime day) {
        return getLabelTripsForWeek(day, null);
    }

    @Override
    public boolean isBeforeTripVisibleDate(DateTime dateToCheck) {
        DateTime oldestVisibleDate = getTripListVisibleLimitDate();
        DateTime _dateToCheck = new DateTime(dateToCheck.getMillis()).withTimeAtStartOfDay();
        oldestVisibleDate = oldestVisibleDate.withTimeAtStartOfDay();
        // Only calendar dates are compared, so any time on the limit day still counts as visible;
        // only earlier days return true.
        int result = DateTimeComparator.getDateOnlyInstance().compare(_dateToCheck, oldestVisibleDate);
        return result < 0;
    }

    public boolean isFirstWeek(DateTime weekStart) {
        boolean firstWeek = false;
        if (userProfile == null || userProfile.registrationDate == null) {
            return firstWeek;
        }

        // Moves weekStart to the Sunday that begins its week.
        weekStart = getEdgeDatesWeek(weekStart)[0];
        DateTime registrationDate = new DateTime(userProfile.registrationDate);

        DateTime firstVisibleWeek = getFirstSummaryDate();

        // Covers a user registered before the summary range. The first visible week counts as the
        // first week when it falls in a later week than the registration.
        if ((weekStart.getWeekyear() > registrationDate.getWeekyear() ||
                (weekStart.getWeekyear() == registrationDate.getWeekyear() &&
                weekStart.getWeekOfWeekyear() > registrationDate.getWeekOfWeekyear())) &&
                weekStart.getWeekOfWeekyear() == firstVisibleWeek.getWeekOfWeekyear() &&
                weekStart.getWeekyear() == firstVisibleWeek.getWeekyear()) {
            return true;
        }

        final int weekdayOfRegistrationDate = registrationDate.getDayOfWeek();
        // A Monday-to-Saturday registration shares the ISO week of the Monday after weekStart, so
        // weekStart is shifted one day; a Sunday registration already shares weekStart's ISO week.
        if (weekdayOfRegistrationDate != 7) {
            weekStart = weekStart.plusDays(1);
        }
        if (weekStart.getWeekOfWeekyear() == registrationDate.getWeekOfWeekyear() &&
                weekStart.getWeekyear() == registrationDate.getWeekyear()) {
            firstWeek = true;
        }
        return firstWeek;
    }

    public boolean isFirstWeekPartial() {
        if (userProfile == null || userProfile.registrationDate == null) {
            return false;
        }
        DateTime firstVisibleWeek = getFirstSummaryDate().withTimeAtStartOfDay();
        DateTime registrationDate = new DateTime(userProfile.registrationDate).withTimeAtStartOfDay();

        // Returns false when the first visible date lies in a later ISO week than registration,
        // since the registration week is then outside the shown range.
        if (firstVisibleWeek.getWeekyear() > registrationDate.getWeekyear() ||
                (firstVisibleWeek.getWeekyear() == registrationDate.getWeekyear() &&
                firstVisibleWeek.getWeekOfWeekyear() > registrationDate.getWeekOfWeekyear())) {
            return false;
        }

        // Otherwise the first week is partial unless registration fell on Sunday, the first day of
        // its Sunday-to-Saturday week.
        return (registrationDate.getDayOfWeek() == 7 ? false : true);
    }

    public boolean isSameMetricWeek(DateTime date1, DateTime date2) {
        // Moving a Sunday to Monday puts it in the ISO week of the Saturday after it, so ISO weeks
        // line up with Sunday-to-Saturday weeks. Example: a Sunday and the next Saturday give
        // true; without the shift the Sunday would count in the earlier ISO week.
        if (date1.getDayOfWeek() == 7) {
            date1 = date1.plusDays(1);
        }
        if (date2.getDayOfWeek() == 7) {
            date2 = date2.plusDays(1);
        }

        if (date1.getWeekOfWeekyear() == date2.getWeekOfWeekyear() &&
                date1.getWeekyear() == date2.getWeekyear()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSecondWeek(DateTime weekStart) {
        // Checks the week before weekStart, at start of day, against the registration week.
        return isFirstWeek(weekStart.minusDays(7).withTimeAtStartOfDay());
    }

    @Override
    public boolean isTripListNullOrEmpty(TripList trips) {
        // Expects the inner trips list of a non-null TripList to be non-null.
        return (trips == null || trips.trips.size() <= 0);
    }

    /**
     *  Load summary metrics from the locally cached json.
     */
    public void loadDataFromCache() {

        // Merges parsed entries into the maps without clearing them, so entries missing from the
        // file survive; parse errors are logged and leave the maps as they were.
        String cachedDataJson = cacheManager.readJsonData("summaries_api.json");

        GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat("yyyy-MM-dd"); // dates are parsed as yyyy-MM-dd
        Gson gson = gsonBuilder.create();

        try {
            UserTripMetric tripMetrics;
            tripMetrics = gson.fromJson(cachedDataJson, METRICS_TYPE_TOKEN);

            if (tripMetrics != null) {
                if (tripMetrics.getDailySummaryMap() != null) {
                    mDailySummaryMap.putAll(tripMetrics.getDailySummaryMap());
                }
                if (tripMetrics.getWeeklySummaryMap() != null) {
                    mWeeklySummaryMap.putAll(tripMetrics.getWeeklySummaryMap());
                }
                if (tripMetrics.getMonthlySummaryMap() != null) {
                    mMonthlySummaryMap.putAll(tripMetrics.getMonthlySummaryMap());
                }
            }
        } catch (JsonIOException | JsonSyntaxException e) {
            CLog.e(TAG, "Unable to load local file with new Metrics api data", e);
        }
    }

    @Override
    public void notifyOnSummaryDataChanged() {

        String cachedDataJson = cacheManager.readJsonData("summaries_api.json");

        GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat("yyyy-MM-dd"); // dates are parsed as yyyy-MM-dd
        Gson gson = gsonBuilder.create();

        try {
            UserTripMetric tripMetrics;
            tripMetrics = gson.fromJson(cachedDataJson, METRICS_TYPE_TOKEN);

            // The maps are cleared only after a non-null parse, so a failed or empty read keeps
            // the previous data, unlike loadDataFromCache, which never clears.
            if (tripMetrics != null) {
                mDailySummaryMap.clear();
                mWeeklySummaryMap.clear();
                mMonthlySummaryMap.clear();
                if (tripMetrics.getDailySummaryMap() != null) {
                    mDailySummaryMap.putAll(tripMetrics.getDailySummaryMap());
                }
                if (tripMetrics.getWeeklySummaryMap() != null) {
                    mWeeklySummaryMap.putAll(tripMetrics.getWeeklySummaryMap());
                }
                if (tripMetrics.getMonthlySummaryMap() != null) {
                    mMonthlySummaryMap.putAll(tripMetrics.getMonthlySummaryMap());
                }
            }
        } catch (JsonIOException | JsonSyntaxException e) {
            CLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void onTripListChanged(TripList trips) {
        // A null list is ignored and the previous one is kept.
        if (trips != null) {
            mTripList = trips;
        }
    }

    public class Subscriber {

        /**
         * Only the enclosing manager can create the instance it registers on the bus.
         */
        private Subscriber() {}

        @Subscribe
        public void onRegisterResponse(final RegisterResponse<Profile> response) {
            if (response.isSuccess){
                userProfile = response.profile;
            }
        }

        @Subscribe
        public void onAuthPinResponse(final AuthPinResponse<Profile> response) {
            if (response.isSuccess){
                userProfile = response.profile;
            }
        }

        @Subscribe
        public void onProfileLoaded(final Profile userProfile) {
            // A profile is taken when it is cached or loaded successfully; a failed fresh load
            // leaves the current profile in place.
            if (userProfile.isCached() || userProfile.isSuccess) {
                AbstractEventsManager.this.userProfile = userProfile;
            }
        }

        @Subscribe
        public void onAuthStateChange(final AuthStateChange change) {
            // Only DEREGISTERED clears the profile; other auth changes keep it.
            if (change == AuthStateChange.DEREGISTERED) {
                userProfile = null;
            }
        }
    }

    public boolean isTripListNullOrEmpty(){
        return (mTripList == null || mTripList.trips.size() <= 0);
    }
}
