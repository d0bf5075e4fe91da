/*
 * Fetches a user's discounts through the DiscountManager base class. getUrl builds the request
 * path, and handleResponseData receives the body. A body that parses is stored as raw JSON with
 * the current time, and responseSubject is told true. getDiscount later parses that cached string
 * again and returns only its first result. One lazily created instance is shared by callers.
 */
package com.talvario.drivewell.discount;

import com.talvario.drivewell.managers.DiscountManager;
import com.talvario.drivewell.types.v2.DiscountResponse;
import com.talvario.drivewell.util.PathBuilder;
import com.talvario.sdk.CLog;

import org.joda.time.DateTime;

@Deprecated
public class DiscountInformationManager extends DiscountManager {

    private static DiscountInformationManager instance;
    private static final String USER_ID_KEY = "user_id";
    private static final String DISCOUNT_ENDPOINT_URL = "/api/v1/discounts/";

    public static final String TAG = "DiscountInformationManager";

    private DiscountInformationManager(){}

    /**
     * Created on the first call and returned unchanged by later calls.
     */
    public static DiscountInformationManager getInstance(){
        if( instance==null ){
            instance = new DiscountInformationManager();
        }
        return instance;
    }

    /**
     * Returns the first discount from the cached response, if one is available.
     * @return the discount information, or null if none is cached
     */
    public Discount getDiscount() {
        Discount discount = null;
        String jsonString = getCachedResponse();
        // isEmpty is called directly, so the base class must return a non-null string. An empty
        // string means nothing is cached and the method returns null.
        if (!jsonString.isEmpty()) {
            try {
                DiscountResponse discountResponse = mGson.fromJson(jsonString, DiscountResponse.class);
                // Only results[0] is returned. A missing or empty results array leaves the method
                // returning null.
                if (discountResponse != null && discountResponse.results != null && discountResponse.results.length > 0) {
                    discount = discountResponse.results[0];
                }
            } catch (Exception e) {
                // Parse failures are logged and swallowed, so the caller sees null, just as when
                // nothing is cached.
                CLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
        return discount;
    }

    @Override
    public String getUrl(long user_id) {
        // For user id 42 this adds user_id=42 as a query parameter to /api/v1/discounts/.
        final PathBuilder pathBuilder = PathBuilder.make(DISCOUNT_ENDPOINT_URL)
                .appendQueryParameter(USER_ID_KEY, String.valueOf(user_id));
        return pathBuilder.build();
    }

    @Override
    public void handleResponseData(String entity) {
        try {
            DiscountResponse discountResponse = mGson.fromJson(entity, DiscountResponse.class);
            // The raw body is cached only when it parses to a non-null object. An empty body
            // parses to null, and malformed JSON throws and is logged. In both cases the earlier
            // cache stays and no event is emitted.
            if (discountResponse != null) {
                // The current time is stored as text beside the raw body, not the parsed object,
                // so getDiscount must parse it again.
                cacheResponse(new DateTime().toString(), entity);
                responseSubject.onNext(true);
            }
        } catch (Exception e) {
            CLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

}
