package com.talvario.drivewell.managers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.configuration.SharedPreferencesConfigProvider;
import com.talvario.drivewell.interfaces.RequestViewUpdates;
import com.talvario.drivewell.managers.models.TripDateCount;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.MapDataReader;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.util.Sp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link SummaryManager } is responsible for supporting day based and week based calendar summaries.
 */

public class SummaryManager extends AbstractEventsManager {

    private static final String OLDEST_TRIP_EVER_DATE_MILLIS_SP = "OLDEST_TRIP_EVER";

    private static final String TAG = SummaryManager.class.getSimpleName();

    public static final int MOVE_BACKWARD = -1;

    public static final int MOVE_FORWARD = 1;

    private SimpleDateFormat mDailyFormatter;

    private SimpleDateFormat mWeeklyDateFormatShort, mWeeklyDateFormatLong;

    private SimpleDateFormat mDayFormatter;

    private DateTime[] edgesOfWeek;

    private DurationModelType mCurrentModelType;

    private Context context;

    private boolean shouldFindDefaultVisibleDate = true;

    private DateTime visibleDate = DateTime.now();

    private DateTime mOldestTripDate;

    private static SimpleDateFormat dateFormatterForApiMap;

    private RequestViewUpdates mUpdatesSubscriber;

    public SummaryManager(@NonNull Context context) {
        super(context);
        mapDataReader = new MapDataReader(context);
        this.context = context;
        // Field initializers have already run here, so shouldFindDefaultVisibleDate is true and
        // the most recent cached trip, if any, becomes visibleDate.
        loadDataFromCache();
        mCurrentModelType = DurationModelType.DAY;
        // Computed after loadDataFromCache, so the edges belong to the week of the possibly
        // updated visibleDate.
        edgesOfWeek = getEdgeDatesWeek(visibleDate);
    }

    private void checkForNewDefaultDate() {
        DateTime mostRecentTripDate = getMostRecentTripDate();

        if (mostRecentTripDate != null) {
            // Once a trip date is found, later data changes leave visibleDate alone until
            // setShouldFindDefaultVisibleDate(true) is called. With no trips the flag stays true,
            // so the next load tries again.
            shouldFindDefaultVisibleDate = false;
            visibleDate = mostRecentTripDate;
            edgesOfWeek = getEdgeDatesWeek(visibleDate);
        }
    }

    /**
     * assign default values to {@code mDailyFormatter, mWeeklyDateFormatLong, mWeeklyDateFormatShort}
     *
     * @param locale
     */
    private void checkForNullFormats(Locale locale) {
        if (mDailyFormatter == null) {
            mDailyFormatter = new SimpleDateFormat("MMMM d, yyyy", locale);
        }
        if (mWeeklyDateFormatShort == null) {
            mWeeklyDateFormatShort = new SimpleDateFormat("MMM d", locale);
        }
        if (mWeeklyDateFormatLong == null) {
            mWeeklyDateFormatLong = new SimpleDateFormat("MMM d, yyyy", locale);
        }
    }

    /**
     * get {@link Date} that the API expects when converting a {@link DateTime} from Joda.
     * This is used as the key for the summary map data.
     */
    @Nullable
    public static Date getFormattedDateForMap(DateTime visibleDate) {
        if (visibleDate == null) return null;

        if (dateFormatterForApiMap == null) {
            // Created once and shared by all callers, so the default locale at the first call is
            // the one used afterwards.
            dateFormatterForApiMap = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }

        Date returnedValue = null;

        try {
            // DateTime.toString() gives ISO-8601 text that starts with yyyy-MM-dd. parse reads
            // only that leading part, so the time is dropped and the result is midnight of that
            // day in the default zone. Any time on the same day therefore gives an equal map key.
            // On a parse failure the error is logged and null is returned.
            returnedValue = dateFormatterForApiMap.parse(visibleDate.toString());
        } catch (ParseException e) {
            CLog.e(TAG, e.getLocalizedMessage(), e);
        }

        return returnedValue;
    }

    /**
     * @return the most recent trip date with a local date- or null if there isn't any
     */
    @Nullable
    private DateTime getMostRecentTripDate() {
        return getTripDateAtIndex(0);
    }

    /**
     * @return null if trip list is null or empty
     */
    @Nullable
    private DateTime getTripDateAtIndex(int index) {
        if (isTripListNullOrEmpty(mTripList)) {
            return null;
        }
        // The index must lie inside the list. Callers pass 0 for the newest trip or size - 1 for
        // the oldest.
        return new DateTime(mTripList.trips.get(index).start.ts);
    }

    private List<ProcessedTripSummary> getTripsForDate(DateTime dateTimeForDay) {
        ArrayList<ProcessedTripSummary> returnedList = new ArrayList<>();

        // The distance is absolute, so a day N days in the future is limited like a day N days in
        // the past. Days.daysBetween counts whole days only, so 3 days and 20 hours gives 3.
        int daysPast = Math.abs(Days.daysBetween(new DateTime(), dateTimeForDay).getDays());

        // If the date is past the limit of drives then just return an empty list
        if (daysPast > SharedPreferencesConfigProvider.getNumDaysToKeepDrives()) return returnedList;

        if (mTripList == null) return returnedList;

        // collect the trips of the given day

        for (ProcessedTripSummary ts : mTripList.trips) {

            DateTime tripDate = new DateTime(ts.start.ts);  //parse date in UTC ts

            // Ending the loop here relies on mTripList.trips being ordered newest first, as index
            // 0 (most recent) and the last index (oldest) assume. Once one trip's local date falls
            // before the requested day, every later trip does too.
            if (tripDate.toLocalDate().isBefore(dateTimeForDay.toLocalDate())) {  //stop at trips older than the day
                break;
            }
            // Unlike the break above, a trip before the visible limit is skipped and the loop goes
            // on to the next one.
            if (isBeforeTripVisibleDate(tripDate.toLocalDateTime().toDateTime())) { //if the tripDate is before the visible date skip to next date
                continue;
            }
            //year day of dateTimeForDay(in local date) - tripTs (in UTC)
            if (dateTimeForDay.getDayOfYear() == tripDate.getDayOfYear()) {
                returnedList.add(ts);
            }
        }
        return returnedList;

    }

    /**
     * update visible date with the magnitude passed on top
     *
     * @param direction  {@link #MOVE_FORWARD} or {@link #MOVE_BACKWARD}
     * @param magnitude  number of days to move
     */
    private void updateDateHelper(int direction, int magnitude) {
        // Any direction other than these two constants leaves visibleDate unchanged.
        if (direction == MOVE_FORWARD) {
            visibleDate = visibleDate.plusDays(magnitude);
        } else if (direction == MOVE_BACKWARD)
            visibleDate = visibleDate.minusDays(magnitude);
    }

    /**
     * @return a string of {@link #visibleDate} formatted by WeeklyDate or DailyDateFormat
     */
    private String visibleDateWithFormat() {
        checkForNullFormats(Locale.getDefault());
        switch (mCurrentModelType) {
            case WEEK:
                // The week label comes from edgesOfWeek, not visibleDate: the start as "MMM d" and
                // the end as "MMM d, yyyy".
                return mWeeklyDateFormatShort.format(edgesOfWeek[0].toDate()) +
                        " - " + mWeeklyDateFormatLong.format(edgesOfWeek[1].toDate());
            case DAY:
            default:
                return mDailyFormatter.format(visibleDate.toDate());
        }
    }

    public DurationModelType getCurrentModelType() {
        return mCurrentModelType;
    }

    /**
     * returns the visible date i.e. user set/ current date
     */
    public DateTime getCurrentVisibleDate() {
        return this.visibleDate;
    }

    /**
     * returns a list of expanded daily metrics for the summary
     *
     * @return list
     */
    public List<MetricType> getDailySummaryExpandedMetrics() {
        final List<MetricType> metricsList = new ArrayList<>();
        // A null config list is treated as empty, which selects the resource defaults.
        List<String> mobileConfigDefinedDailyMetrics = ConfigUtils.getSingleKeyList(context, String.class, R.string.mobile_config_key_daily_summary_metrics_expanded, R.string.mobile_config_sub_key_displayed_metrics);

        if (mobileConfigDefinedDailyMetrics == null) {
            mobileConfigDefinedDailyMetrics = new ArrayList<>();
        }

        if (mobileConfigDefinedDailyMetrics.isEmpty()) {
            // The defaults are used only when the config lists nothing. Config keys with no
            // matching MetricType are dropped, so a config made only of unknown keys gives an
            // empty list rather than the defaults.
            int defaultMetricsList = ConfigUtils.shouldShowSummaryCardDuration(context, TAG) ?
                    R.array.default_daily_summary_metrics_expanded_with_durations
                    : R.array.default_daily_summary_metrics_expanded;

            for (int metric : context.getResources().getIntArray(defaultMetricsList)) {
                metricsList.add(MetricType.fromId(metric));
            }
        } else {
            for (String metric : mobileConfigDefinedDailyMetrics) {
                MetricType extractedMetric = MetricType.fromStringKey(metric);

                if (extractedMetric != null) {
                    metricsList.add(extractedMetric);
                }
            }
        }

        return metricsList;
    }

    public DateTime[] getEdgesOfWeek() {
        return edgesOfWeek;
    }

    /**
     * @return oldest {@link DateTime} that the user has trips for, or null if unknown.
     */
    @Nullable
    public DateTime getOldestTripDate() {
        if (mOldestTripDate != null) {
            return mOldestTripDate;
        }

        // -1 means nothing has been cached yet. A cached value always wins over the current trip
        // list and is never replaced here, so the oldest-ever date is kept even if those trips
        // later leave the list.
        final long cachedOldestTripDateMillis = Sp.get().getLong(SummaryManager.OLDEST_TRIP_EVER_DATE_MILLIS_SP, -1);

        if (cachedOldestTripDateMillis != -1) {
            mOldestTripDate = new DateTime(cachedOldestTripDateMillis);
            return mOldestTripDate;
        } else if (mTripList != null && mTripList.trips != null) {
            // The last trip is the oldest one. An empty list gives null, and then nothing is
            // cached.
            mOldestTripDate = getTripDateAtIndex(mTripList.trips.size() - 1);
            if (mOldestTripDate != null) {
                Sp.get().edit().putLong(OLDEST_TRIP_EVER_DATE_MILLIS_SP, mOldestTripDate.getMillis()).apply();
                return mOldestTripDate;
            }
        }

        return null;
    }

    @Nullable
    public DateTime getStartOfWeek(DateTime visibleDate) {
        DateTime[] edgeOfWeek = getEdgeDatesWeek(visibleDate);
        return edgeOfWeek == null || edgeOfWeek.length == 0 ? null : edgeOfWeek[0];
    }

    public List<TripDateCount> getTripCountsByDayForWeekWithWeeklyMap() {
        final List<TripDateCount> tripCountsEachDay = new ArrayList<>();

        if (edgesOfWeek == null) return tripCountsEachDay;

        DateTime startOfWeek = new DateTime(edgesOfWeek[0]);  // copy

        for (int i = 0; i < 7; i++) {
            DateTime day = startOfWeek.plusDays(i);
            // Normalized the same way as the summary map keys. A day with no map, or no entry in
            // the map, counts as 0 trips.
            Date dateForMap = getFormattedDateForMap(day);

            //checks if date is in the map else put count as 0
            TripDateCount tripDateCount = mDailySummaryMap != null && mDailySummaryMap.containsKey(dateForMap) ?
                    new TripDateCount(day, mDailySummaryMap.get(dateForMap).getTotalTripsCount())
                    : new TripDateCount(day, 0);
            tripCountsEachDay.add(tripDateCount);
        }
        return tripCountsEachDay;
    }

    /**
     * get trips for the visible day or week
     */
    public List<ProcessedTripSummary> getTripsForVisibleDate() {
        switch (mCurrentModelType) {
            case WEEK:
                return getTripsForWeek(this.visibleDate);
            case DAY:
            default:
                return getTripsForDate(this.visibleDate);
        }
    }

    public List<MetricType> getWeeklyConfiguredMetrics() {
        final List<MetricType> returnedList = new ArrayList<>();
        List<String> configuredMetrics = ConfigUtils.getSingleKeyList(context, String.class, R.string.mobile_config_key_weekly_metrics_order, R.string.mobile_config_sub_key_displayed_metrics);

        if (configuredMetrics == null) {
            configuredMetrics = new ArrayList<>();
        }

        // Same rules as the daily metrics: defaults only for an empty config, and unknown keys are
        // dropped.
        if (configuredMetrics.isEmpty()) {
            int defaultMetricList =
                    ConfigUtils.shouldShowSummaryCardDuration(context, TAG) ?
                            R.array.default_weekly_summary_display_metrics_expanded_with_durations
                            : R.array.default_weekly_summary_display_metrics;

            for (int metric : context.getResources().getIntArray(defaultMetricList)) {
                returnedList.add(MetricType.fromId(metric));
            }
        } else {
            for (String metric : configuredMetrics) {
                MetricType extractedMetric = MetricType.fromStringKey(metric);

                if (extractedMetric != null) {
                    returnedList.add(extractedMetric);
                }
            }
        }

        return returnedList;
    }

    public SimpleDateFormat getWeeklyDateFormatter() {
        if (mWeeklyDateFormatLong == null) {
            mWeeklyDateFormatLong = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        }

        return mWeeklyDateFormatLong;
    }

    /**
     * Determines if the currently viewed week is the same week as the trip list's visible limit date.
     *
     * @return true if the visible date lies in the week of the trip list's visible limit date
     */
    public boolean isBoundaryWeek() {
        // Both dates are cut to the start of the day before the week comparison.
        // getTripListVisibleLimitDate must not return null here.
        return isSameMetricWeek(getCurrentVisibleDate().withTimeAtStartOfDay(), getTripListVisibleLimitDate().withTimeAtStartOfDay());
    }

    public boolean isLatestWeek() {
        DateTime today = DateTime.now();

        return (today.getWeekOfWeekyear() == getCurrentVisibleDate().getWeekOfWeekyear() && today.getWeekyear() == getCurrentVisibleDate().getWeekyear());
    }

    /*
     * Using {@link ClientConfigurationManager} to determine if the trip list is enabled
     * in the weekly summary.
     */
    public boolean isWeeklyTripListEnabled() {
        if (context == null) {
            return false;
        }

        String clientConfigWeeklyDetailedSettings = this.context.getString(R.string.mobile_config_key_metrics_summaries_settings);
        Boolean returnedVal = null;

        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(clientConfigWeeklyDetailedSettings)) {
            try {
                JSONObject mobileConfigSettings = new JSONObject(DwApplication.mClientConfigManager.getString(clientConfigWeeklyDetailedSettings));
                String keyToLookFor = this.context.getString(R.string.enable_weekly_summary_trip_list);

                if (mobileConfigSettings.has(keyToLookFor)) {
                    returnedVal = mobileConfigSettings.getBoolean(keyToLookFor);
                }
            } catch (JSONException e) {
                CLog.e(TAG, " Unable to extract flag for enabling trip list in weekly summary from mobile config. Using default values", e);
            }
        }

        // The resource default applies when the config manager is absent, the settings key or the
        // flag is missing, or the JSON cannot be read.
        return returnedVal == null ? this.context.getResources().getBoolean(R.bool.default_enable_weekly_summary_trip_list) : returnedVal;
    }

    /**
     * Loads the cached data and picks the most recent trip date as visible date if none was chosen yet.
     */
    @Override
    public void loadDataFromCache() {
        super.loadDataFromCache();

        //check if default date is unset
        if (shouldFindDefaultVisibleDate) {
            checkForNewDefaultDate();
        }
    }

    @Override
    public void notifyOnSummaryDataChanged() {
        super.notifyOnSummaryDataChanged();

        // The default date is settled before the subscriber is told, so it sees the new
        // visibleDate.
        if (shouldFindDefaultVisibleDate) {
            checkForNewDefaultDate();
        }
        if (mUpdatesSubscriber != null) {
            mUpdatesSubscriber.onDataChanged();
        }
    }

    /**
     * force showing the most recent trip date even if the user has picked a date
     */
    public void setShouldFindDefaultVisibleDate(boolean shouldFindDefaultVisibleDate) {
        // Setting true makes the next cache load, summary change or trip-list change jump to the
        // most recent trip.
        this.shouldFindDefaultVisibleDate = shouldFindDefaultVisibleDate;
    }

    /**
     * listen to updated data on visible date to populate appropriate fragment
     */
    public void subscribeToUiUpdates(@NonNull RequestViewUpdates listener) {
        // Only one subscriber is held. A new one replaces the previous one.
        mUpdatesSubscriber = listener;
    }

    public void setCurrentModelType(DurationModelType durationModelType) {
        mCurrentModelType = durationModelType;
        // Day steps do not refresh edgesOfWeek, so they are recomputed on every model switch.
        edgesOfWeek = getEdgeDatesWeek(visibleDate);
    }

    /**
     * @param mTripList replaces the SummaryManager trips; ignored when null
     */
    @Override
    public void onTripListChanged(TripList mTripList) {
        // A null list is ignored and the previous trips stay.
        if (mTripList != null) {
            this.mTripList = mTripList;
            if (shouldFindDefaultVisibleDate) {
                checkForNewDefaultDate();
            }
        }
    }

    /**
     * moves {@link #visibleDate} by one day or one week, depending on the current DurationModelType.
     *
     * @param amount {@link #MOVE_FORWARD} or {@link #MOVE_BACKWARD}
     */
    public void updateVisibleDate(int amount) {
        switch (mCurrentModelType) {
            case DAY:
                // edgesOfWeek is left stale here. setCurrentModelType recomputes it when switching
                // to week mode.
                updateDateHelper(amount, 1);
                break;
            case WEEK:
                updateDateHelper(amount, 7);
                edgesOfWeek = getEdgeDatesWeek(visibleDate);
                break;
        }
    }

    /**
     * @return {@link #visibleDate} as a Day string i.e Monday
     */
    public String visibleDateAsDayString() {
        if (mDayFormatter == null) {
            mDayFormatter = new SimpleDateFormat("EEEE", Locale.getDefault());
        }

        return mDayFormatter.format(visibleDate.toDate());
    }

    @Nullable
    public String visibleDateAsString() {
        return visibleDateWithFormat();
    }

    /**
     * sets the visible date and recalculates the edges of its week
     */
    public void updateVisibleDate(DateTime date) {
        this.visibleDate = date;
        // Recomputed in both modes, so a later switch to week mode starts consistent.
        this.edgesOfWeek = getEdgeDatesWeek(visibleDate);
    }
}
