/*
 * Reads and writes driving plans, user driving plans and user driving stats through blocking
 * PassThruRequester calls, several of them wrapped as RxJava Single or Maybe sources. DataEndpoint
 * pairs each REST path with the Gson types of a results page and of one item. List reads follow
 * the "next" link of each ResultSegment page. getAllSegmentData collects every item, while
 * searchSegmentedData passes items to a QuerySpec callback that can stop early. Both store
 * Selectable items in mResultObjectCache under their self URL. Create and update send JSON and
 * cache the parsed reply under the request URL. A non-success HTTP code becomes a thrown
 * exception, which the Rx wrappers deliver as an error.
 */
package com.talvario.drivewell.drivingPlans;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.talvario.drivewell.R;
import com.talvario.drivewell.groups.GroupException;
import com.talvario.drivewell.groups.GroupManager;
import com.talvario.drivewell.groups.GroupNetworkManager;
import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.drivingPlans.DrivingPlan;
import com.talvario.drivewell.types.drivingPlans.SelectedDrivingPlan;
import com.talvario.drivewell.types.drivingPlans.UserDrivingPlan;
import com.talvario.drivewell.types.drivingPlans.UserDrivingStats;
import com.talvario.drivewell.types.groups.QuerySpec;
import com.talvario.drivewell.types.groups.Selectable;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.drivewell.types.groups.Synchronizer;
import com.talvario.drivewell.util.FrontendUtilities;
import com.talvario.drivewell.util.PathBuilder;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.google.gson.Gson;

import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.internal.operators.single.SingleCreate;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DrivingPlanManager {

    public static final String TAG = "DrivingPlanManager";

    /**
     * Each constant binds a path to two Gson types. TypeToken subclasses capture generic types
     * such as ResultSegment<DrivingPlan>, which a plain Class cannot express.
     */
    public enum DataEndpoint {
        DRIVING_PLANS("/api/v1/driving_plans/",
                new TypeToken<ResultSegment<DrivingPlan>>(){}.getType(),
                new TypeToken<DrivingPlan>(){}.getType()),
        USER_DRIVING_PLANS("/api/v1/user_driving_plans/",
                new TypeToken<ResultSegment<UserDrivingPlan>>(){}.getType(),
                new TypeToken<UserDrivingPlan>(){}.getType()),
        USER_DRIVING_STATS("/api/v1/user_driving_stats/",
                new TypeToken<ResultSegment<UserDrivingStats>>(){}.getType(),
                new TypeToken<UserDrivingStats>(){}.getType());

        String baseUrl;
        Type resultType;
        Type itemType;
        DataEndpoint(String url, Type resultSegmentClass, Type serializableClass) {
            baseUrl = url;
            resultType = resultSegmentClass;
            itemType = serializableClass;
        }
        public PathBuilder buildUrl() { return PathBuilder.make(baseUrl); }
        public String getBaseUrl() { return baseUrl; }
        public Type getResultSegmentType() { return resultType; }
        public Type getItemType() { return itemType; }

        public String getUrlWithResource(int id) {
            return getUrlWithResource(""+id);
        }

        /**
         * On DRIVING_PLANS, a resource id of "7" is appended as one more path segment after
         * /api/v1/driving_plans/.
         */
        public String getUrlWithResource( String resourceId) {
            return buildUrl().appendPathSegment(""+resourceId).build();
        }
    }

    Model mModel;
    Context mContext;
    PassThruRequester mPassRequester;
    Gson mGson;
    /**
     * Keyed by URL and holding values of mixed types. Fetch, create and update put entries here,
     * and the shown code never removes any.
     */
    HashMap<String,Object> mResultObjectCache = new HashMap<>();
    /**
     * When true, getAllSegmentData issues one extra GET for every Selectable item it reads.
     */
    public boolean mPullEachResultSegmentItemP = true;

    /**
     * Formats an abbreviated month name followed by a four-digit year, in the default locale.
     */
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM yyyy");


    /**
     * Singleton access instance
     */
    private static DrivingPlanManager mManagerInstance;

    /**
     * Get (or create) the shared driving plan manager.
     */
    public static DrivingPlanManager getInstance(Model model, Context context) {
        // Once the instance exists, the model and context passed on later calls are ignored.
        if(mManagerInstance == null) {
            mManagerInstance = new DrivingPlanManager(model, context);
        }
        return mManagerInstance;
    }


    public DrivingPlanManager(Model model, Context context) {
        mModel = model;
        // Only the application context is kept, so this long-lived instance does not hold on to
        // the caller's context.
        mContext = context.getApplicationContext();
        mPassRequester = new PassThruRequester(mContext);
        // Uses the Gson from GroupManager, so parsing here follows the same setup as the group
        // code.
        mGson = GroupManager.getGson();
    }


    /**
     * Nothing is sent until subscription, and the POST then blocks the subscribing thread.
     */
    public Single<UserDrivingPlan> selectMonthlyDrivingPlan(DrivingPlan drivingPlan) {
        return new SingleCreate<>(emitter ->
                selectMonthlyPlanSource(drivingPlan, emitter));
    }


    public Maybe<UserDrivingPlan> currentDrivingPlan() {
        return new MaybeCreate<>(this::currentDrivingPlanSource);
    }

    /**
     * Accepts a plan whose end_date falls in the current month or the next one, comparing the year
     * as well. When today is in December, nextMonth rolls to January of the next year, so a plan
     * ending that January matches and one ending the current year's January does not.
     */
    private void currentDrivingPlanSource(final MaybeEmitter<UserDrivingPlan> emitter) throws Exception {
        final Calendar c = Calendar.getInstance();
        final Calendar monthy = Calendar.getInstance();
        final Calendar nextMonth = Calendar.getInstance();
        final Date today = new Date();
        monthy.setTime(today);
        nextMonth.setTime(today);
        nextMonth.add(Calendar.MONTH, 1);
        String initialUrl = DataEndpoint.USER_DRIVING_PLANS.buildUrl().build();
        searchSegmentedData(UserDrivingPlan.RESULTSEGMENT_TYPE, initialUrl, new QuerySpec<UserDrivingPlan>(false,false,false) {
            @Override
            public boolean processItem(UserDrivingPlan item, int page) {
                // Emit the first plan that ends in the current or the next month
                c.setTime(item.end_date);
                int end_month = c.get(Calendar.MONTH);
                if(monthy.get(Calendar.YEAR) == c.get(Calendar.YEAR) && monthy.get(Calendar.MONTH) == end_month) {
                    emitter.onSuccess(item);
                    // Returning false stops the search, so only the first matching plan is emitted
                    // and later pages are not fetched.
                    return false;
                }
                if (nextMonth.get(Calendar.YEAR) == c.get(Calendar.YEAR) && nextMonth.get(Calendar.MONTH) == end_month) {
                    emitter.onSuccess(item);
                    return false;
                }
                return true;
            }
        });
        // After onSuccess the emitter reports disposed, so completion is signalled only when no
        // plan matched. Exceptions from the search reach subscribers as errors.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }




    public Maybe<ArrayList<DrivingPlan>> getDrivingPlans() {
        return new MaybeCreate<>(emitter -> this.drivingPlansSource(emitter));
    }

    private void drivingPlansSource(MaybeEmitter<ArrayList<DrivingPlan>> emitter) throws Exception {
        String initialUrl = DataEndpoint.DRIVING_PLANS.buildUrl().build();
        ArrayList<DrivingPlan> data = getAllSegmentData(DrivingPlan.RESULTSEGMENT_TYPE, initialUrl);
        // An empty list completes without a value, so subscribers never receive an empty list.
        if (data.isEmpty()) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(data);
        }
    }

    /**
     * Runs on the calling thread and returns an empty list rather than completing empty. Request
     * failures are thrown to the caller.
     */
    public ArrayList<DrivingPlan> getDrivingPlansArrayList() throws Exception {
        String initialUrl = DataEndpoint.DRIVING_PLANS.buildUrl().build();
        return getAllSegmentData(DrivingPlan.RESULTSEGMENT_TYPE, initialUrl);
    }


    public Maybe<ArrayList<UserDrivingPlan>> getUserDrivingPlans() {
        return new MaybeCreate<>(emitter -> userDrivingPlansSource(emitter));
    }

    private void userDrivingPlansSource(MaybeEmitter<ArrayList<UserDrivingPlan>> emitter) throws Exception {
        String initialUrl = DataEndpoint.USER_DRIVING_PLANS.buildUrl().build();
        ArrayList<UserDrivingPlan> data = getAllSegmentData(UserDrivingPlan.RESULTSEGMENT_TYPE, initialUrl);
        if (data.isEmpty()) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(data);
        }
    }

    public ArrayList<UserDrivingPlan> getUserDrivingPlansArrayList() throws Exception {
        String initialUrl = DataEndpoint.USER_DRIVING_PLANS.buildUrl().build();
        return getAllSegmentData(UserDrivingPlan.RESULTSEGMENT_TYPE, initialUrl);
    }



    public Maybe<ArrayList<UserDrivingStats>> getUserDrivingStats() {
        return new MaybeCreate<>(this::userDrivingStatsSource);
    }

    private void userDrivingStatsSource(MaybeEmitter<ArrayList<UserDrivingStats>> emitter) throws Exception {
        String initialUrl = DataEndpoint.USER_DRIVING_STATS.buildUrl().build();
        ArrayList<UserDrivingStats> data = getAllSegmentData(UserDrivingStats.RESULTSEGMENT_TYPE, initialUrl);
        if (data.isEmpty()) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(data);
        }
    }

    public ArrayList<UserDrivingStats> getUserDrivingStatsArrayList() throws Exception {
        String initialUrl = DataEndpoint.USER_DRIVING_STATS.buildUrl().build();
        return getAllSegmentData(UserDrivingStats.RESULTSEGMENT_TYPE, initialUrl);
    }



    private void selectMonthlyPlanSource(DrivingPlan drivingPlan, SingleEmitter<UserDrivingPlan> emitter) {
        Calendar c = Calendar.getInstance();
        // Setting the day to 1 and then adding a month gives the first day of the next month,
        // whatever today's day is. That date becomes the plan's end date.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        String endDate =  FrontendUtilities.getFormattedDate(c.getTime());
        SelectedDrivingPlan selectedDrivingPlan = new SelectedDrivingPlan(drivingPlan.id, endDate);
        // createObject throws GroupException without declaring it, so it must be unchecked.
        // SingleCreate then delivers it as an error.
        UserDrivingPlan userDrivingPlan = createObject(DataEndpoint.USER_DRIVING_PLANS, selectedDrivingPlan.toJSONString(), UserDrivingPlan.SERIALIZABLE_TYPE);
        emitter.onSuccess(userDrivingPlan);
    }

    public Single<UserDrivingPlan> updateMonthlyDrivingPlan(int userPlanId, int planId) {
        return new SingleCreate<>(emitter -> {
            // Unlike selection, no end date is computed here, and null is passed in its place.
            SelectedDrivingPlan selectedDrivingPlan = new SelectedDrivingPlan(planId, null);
            UserDrivingPlan userDrivingPlan = updateObject(userPlanId, DataEndpoint.USER_DRIVING_PLANS, selectedDrivingPlan.toJSONString(), UserDrivingPlan.SERIALIZABLE_TYPE);
            emitter.onSuccess(userDrivingPlan);
        });
    }


    /**
     * Get some linked data that represents an object identified by a URL.
     * The result is kept in an internal map; a cached instance is replaced when the
     * response did not come from the request cache.
     * @param url the object's URL
     * @return Requested data's object version
     */
    private <T> T getLinkedGroupObject(String url, Type serializableType) {
        PassThruRequester.SynchronousResponse imageResponse = mPassRequester.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, url, null, null, null, true);

        // A non-success code throws GroupException carrying the code and body, before the cache is
        // touched.
        if (imageResponse.httpCode != PassThruRequester.REQUEST_METHOD.GET.getSuccessHttpResponseCode()) {
            throw new GroupException(imageResponse.httpCode, imageResponse.response);
        }

        // The cast is unchecked. A value of another type cached under the same URL only fails
        // where the caller uses it.
        T objectInstance = (T) mResultObjectCache.get(url);
        if(objectInstance != null) {
            // A response served from the request cache keeps the existing instance and skips
            // parsing. A fresh response is parsed into a new object.
            if(! imageResponse.isCached) {
                T newInstance = mGson.fromJson(imageResponse.response, serializableType);

                // The old object may synchronize state into the new one, and a true result is only
                // logged.
                if(objectInstance instanceof Synchronizer && ((Synchronizer)objectInstance).synchronize(newInstance)) {
                    CLog.d(TAG, "Updated newly retrieved object: " + newInstance + " using " + objectInstance);
                }
                // The new object replaces the cached one whether or not synchronize returned true.
                objectInstance = newInstance;
                mResultObjectCache.put(url, objectInstance);
            }
        } else {
            objectInstance = mGson.fromJson(imageResponse.response, serializableType);
            mResultObjectCache.put(url, objectInstance);
        }
        return objectInstance;
    }



    private PassThruRequester.SynchronousResponse checkRequestResponse(PassThruRequester.REQUEST_METHOD method,
                                                                       PassThruRequester.SynchronousResponse result) {
        // Each method carries its own success code, so a POST is checked against the POST code
        // rather than the GET code.
        if (result.httpCode != method.getSuccessHttpResponseCode()) {
            throw new GroupException(result.httpCode, result.response);
        }
        return result;
    }


    public <T extends SerializableToJSON> T createObject(DataEndpoint baseUrl, String jsonData, Type serializableType) {
        String url = baseUrl.buildUrl().build();

        PassThruRequester.SynchronousResponse result = mPassRequester.synchronousRequest(
                PassThruRequester.REQUEST_METHOD.POST, url, null, null, jsonData, true);

        result = checkRequestResponse(PassThruRequester.REQUEST_METHOD.POST, result);
        T objectResult = mGson.fromJson(result.response, serializableType);
        // The result is cached under the collection URL, not an item URL, so each create
        // overwrites the entry left by the previous one.
        mResultObjectCache.put(url, objectResult);
        return objectResult;
    }

    public <T extends SerializableToJSON> T updateObject(
            int id, DataEndpoint baseUrl, String jsonData, Type serializableType) {
        String url = baseUrl.buildUrl().build();
        // For id 12 on USER_DRIVING_PLANS this forms /api/v1/user_driving_plans/12/. This relies
        // on the built base URL ending in a slash.
        url += id + "/";
        PassThruRequester.SynchronousResponse result = mPassRequester.synchronousRequest(
                PassThruRequester.REQUEST_METHOD.PUT, url, null, null, jsonData, true);

        result = checkRequestResponse(PassThruRequester.REQUEST_METHOD.PUT, result);
        T objectResult = mGson.fromJson(result.response, serializableType);
        mResultObjectCache.put(url, objectResult);
        return objectResult;
    }





    /**
     * Fetch every result segment starting at the given URL, following the "next" links.
     * @return All items of all segments
     */
    public <T extends SerializableToJSON> ArrayList<T> getAllSegmentData(Type resultsType, String firstDataUrl) throws Exception {
        ArrayList<T> result = new ArrayList<>();
        String url = firstDataUrl;
        // Stops when a page's next link is null. Every page is fetched before the list is
        // returned.
        while (url != null) {
            ResultSegment<T> segmentObjectData = getDataSegment(resultsType, url);
            for (T segmentItem : segmentObjectData.results) {
                if(segmentItem instanceof Selectable) {
                    Selectable selectable = (Selectable) segmentItem;
                    if(mPullEachResultSegmentItemP) {
                        // The refetched object goes into the cache, but the result list still
                        // receives the item parsed from the page.
                        mResultObjectCache.put(selectable.getSelfUrl(), getLinkedGroupObject(selectable.getSelfUrl(), selectable.getSerializableType()));
                    } else {
                        mResultObjectCache.put(selectable.getSelfUrl(), selectable);
                    }
                }
                result.add(segmentItem);
            }

            url = segmentObjectData.next;
        }
        return result;
    }

    private <T extends SerializableToJSON> ResultSegment<T> getDataSegment(Type type, String url)
            throws Exception {
        PassThruRequester.SynchronousResponse imageResponse = mPassRequester.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, url, null, null, null, true);
        if (imageResponse.httpCode != PassThruRequester.REQUEST_METHOD.GET.getSuccessHttpResponseCode()) {
            // Failures here throw a plain Exception that includes the URL, unlike the
            // GroupException thrown by the other requests.
            throw new Exception("Failed to return response to " + url + ": " + imageResponse);
        }

        return  mGson.fromJson(imageResponse.response, type);
    }

    public <T extends SerializableToJSON> ResultSegment<T> searchDataSegment(Type type, String url, QuerySpec spec)
            throws Exception {

        Map<String, String> queryMap = spec.getQueryParams();
        if(spec.isForceFresh()) {
            // The no-cache parameters are added to the map that getQueryParams returns.
            queryMap.putAll(GroupNetworkManager.getNO_CACHE_PARAMS());
        }
        // The same query parameters are sent with every page, including pages reached through next
        // links.
        PassThruRequester.SynchronousResponse imageResponse = mPassRequester.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, url, null, queryMap, null, true);
        if (imageResponse.httpCode != PassThruRequester.REQUEST_METHOD.GET.getSuccessHttpResponseCode()) {
            throw new Exception("Failed to return response to " + url + ": " + imageResponse);
        }

        return  mGson.fromJson(imageResponse.response, type);
    }

    public <T extends SerializableToJSON> void searchSegmentedData(Type resultType,
                                                                   String firstDataUrl,
                                                                   QuerySpec<T> spec) throws Exception {
        // A null spec returns at once without making any request.
        if(spec == null) {
            return;
        }
        int segment = 0;
        String url = firstDataUrl;
        while (url != null) {
            ResultSegment<T> segmentObjectData = searchDataSegment(resultType, url, spec);
            for(T segmentItem: segmentObjectData.results) {
                if (segmentItem instanceof Selectable) {
                    Selectable selectable = (Selectable) segmentItem;
                    if (spec.shouldUpdateCachePerItem()) {
                        mResultObjectCache.put(selectable.getSelfUrl(), getLinkedGroupObject(selectable.getSelfUrl(), selectable.getSerializableType()));
                    } else {
                        mResultObjectCache.put(selectable.getSelfUrl(), selectable);
                    }
                }

                // The index counts items across all pages, not pages. Two pages of ten items pass
                // indexes 0 through 19.
                if(!spec.processItem(segmentItem, segment++)) {
                    return;
                }
            }

            url = segmentObjectData.next;
        }
    }



    public static SpannableStringBuilder getMonthlyMilesTitle(Context context, Date date, boolean metric) {
        String dateString = DATE_FORMAT.format(date);
        // The string resource must contain a %s for the date. Without it, indexOf returns -1 and
        // setSpan fails.
        String result = String.format(
                metric ?
                        context.getString(R.string.dash_card_monthly_km_title) :
                        context.getString(R.string.dash_card_monthly_miles_title),
                dateString);
        SpannableStringBuilder formattedTitle = new SpannableStringBuilder(result);
        // Bold covers the text before the date. With a template such as "Miles in %s", only "Miles
        // in " is bold. A template that starts with the date gives an empty span.
        formattedTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, result.indexOf(dateString),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return formattedTitle;
    }

}
