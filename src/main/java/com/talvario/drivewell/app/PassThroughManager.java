/*
 * Maps response classes to server endpoint paths. It turns the raw string responses from a
 * PassThruRequester into parsed objects delivered to an RxJava Observer on the Android main
 * thread. create builds the shared instance and registers a configuration for each EndpointSpec
 * value, and get returns that instance, or null before create has run. The class-based request and
 * post methods look up the configuration by response class and run the requester on the io
 * scheduler. They then subscribe an adapter observer that parses each string with the model's Gson
 * and relays the events. The plain string post overload skips both the lookup and the parsing.
 */
package com.talvario.drivewell.app;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.v2.AppServerResponseV2;
import com.talvario.drivewell.types.v2.GetPersonalInsightsResponse;
import com.talvario.drivewell.types.v2.GetStreaksResponse;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.HashMap;

public class PassThroughManager {

    static public final String TAG = "PassThroughManager";
    /**
     * Replaced on every create call, so get returns whichever instance was built last.
     */
    private static PassThroughManager mManager = null;

    private Context mAppContext;
    private PassThruRequester mPTRequestor;
    /**
     * Keyed by response class, so each class maps to exactly one endpoint configuration at a time.
     */
    private HashMap<Class, EndpointConfiguration> mRequestHandlerMap;

    private Model mModel;
    private Gson mGson;

    private PassThroughManager(Model m, Context c){
        mModel = m;
        // Holding the application context rather than the passed one keeps the manager from
        // pinning an activity.
        this.mAppContext = c.getApplicationContext();
        mPTRequestor = new PassThruRequester(mAppContext);
        mRequestHandlerMap = new HashMap<Class,EndpointConfiguration>();
        registerDefaultRequestHanders();
        mGson = mModel.getGson();
    }

    /**
     * Each call builds a fresh instance with its own requester and registrations; references
     * obtained earlier keep pointing at the old one.
     */
    static public PassThroughManager create( Model m, Context c ) {
        mManager = new PassThroughManager(m, c);
        return mManager;
    }

    static public PassThroughManager get() {
        return mManager;
    }

    /**
     * Pairs an endpoint path with the class its JSON body is parsed into; the two-argument
     * constructor leaves the default query params and headers null.
     */
    public static class EndpointConfiguration {

        private String _endPointPath;
        private Class _responseClass;
        private HashMap<String, String> _defaultQueryParams;
        private HashMap<String, String> _defaultRequestHeaders;

        public HashMap<String, String> getDefaultQueryParams() {
            return _defaultQueryParams;
        }

        public HashMap<String, String> getDefaultRequestHeaders() {
            return _defaultRequestHeaders;
        }

        public String getPath() {
            return _endPointPath;
        }

        public Class getResponseClass() {
            return _responseClass;
        }

        public EndpointConfiguration(String endPointPath, Class responseClass) {
            this._responseClass = responseClass;
            this._endPointPath = endPointPath;
        }

        public EndpointConfiguration (String endPointPath, Class responseClass, HashMap<String, String> queryParams, HashMap<String, String> headers ) {
            this._responseClass     = responseClass;
            this._endPointPath      = endPointPath;
            this._defaultQueryParams = queryParams;
            this._defaultRequestHeaders = headers;
        }
    }


    /**
     * Built-in endpoints registered by every manager at construction; all three values use the
     * two-argument constructor, so their configurations carry null default params and headers.
     */
    public enum EndpointSpec {
        STREAKS(
            "/mobile/v3/get_streaks",
            GetStreaksResponse.class
        ),
        PERSONALINSIGHTS(
            "/mobile/v3/get_personal_insights_data",
            GetPersonalInsightsResponse.class
        ),
        REWARDS_BALANCE(
            "/mobile/v3/get_rewards_balance_v2",
            RewardBalance.class
        )

        ;

        private String endpoint;
        private Class responseClass;
        private HashMap<String, String> defaultQueryParams;

        EndpointSpec(String endpoint, Class responseClass) {
            this.responseClass = responseClass;
            this.endpoint = endpoint;
        }

        EndpointSpec(String endpoint, Class responseClass, HashMap<String,String> queryParams, HashMap<String,String> requestHeaders) {
            this.responseClass = responseClass;
            this.endpoint = endpoint;
            this.defaultQueryParams = queryParams;
            this.defaultRequestHeaders = requestHeaders;
        }

        private HashMap<String, String> defaultRequestHeaders;

        /**
         * Builds a new EndpointConfiguration on each call, so registering it never shares an
         * object with another manager.
         */
        public EndpointConfiguration getConfiguration() {
            return new EndpointConfiguration(endpoint, responseClass, defaultQueryParams, defaultRequestHeaders);
        }

        public String getPath() {
            return endpoint;
        }

        public Class getResponseClass() {
            return responseClass;
        }
    }

    public final static String APP_USERS_BASE = "/api/v1/appusers/";

    /**
     * Runs from the constructor, so a later registerEndpoint call for one of these response
     * classes overrides its built-in path.
     */
    private void registerDefaultRequestHanders() {

        for ( EndpointSpec e : EndpointSpec.values()) {
            registerEndpoint(e.getConfiguration());
        }
    }

    public PassThruRequester getPassThruRequester() {
        return mPTRequestor;
    }

    /**
     * Replaces any existing entry for the same response class.
     */
    public void registerEndpoint (final EndpointConfiguration endpointConfiguration) {
        mRequestHandlerMap.put(endpointConfiguration.getResponseClass(), endpointConfiguration);
    }

    /**
     * Wraps the raw string stream from the requester. Each string is parsed into the endpoint's
     * response class, and next, error and complete events are relayed to finalObserver. All
     * events go through one ObservableCreate, whose emitter is checked for disposal first, so
     * events for a disposed emitter are logged and dropped.
     */
    private <T extends AppServerResponseV2> Observer<String> getPassthroughResultObserver(final EndpointConfiguration endpoint,
                                                                                     final Observer<T> finalObserver) {
        return new Observer<String>() {
            // Set after a parse failure so that later strings and the completion are ignored once
            // onError has been sent.
            boolean _wasErrorP = false;
            // Single emitter feeding finalObserver, set when finalObserver subscribes below.
            ObservableEmitter<T> _emitter;

            @Override
            public void onSubscribe(Disposable d) {
                // The upstream Disposable is not kept, so disposing finalObserver does not stop
                // the request; the isDisposed checks below drop whatever still arrives.
                ObservableOnSubscribe<T> sFn = new ObservableOnSubscribe<T>() {
                    @Override
                    public void subscribe(ObservableEmitter<T> e) {
                        // ObservableCreate runs this synchronously while finalObserver subscribes,
                        // so _emitter is set before onSubscribe returns and before any upstream
                        // event can use it.
                        _emitter = e;
                    }
                };
                // An error waits behind responses already queued, such as a cached body before a
                // failed network call.
                new ObservableCreate<T>(sFn).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(finalObserver);
            }

            // Each call emits the event on the single emitter that finalObserver subscribed to.
            private void onErrorExternal(final Throwable t) {
                if (!_emitter.isDisposed()) {
                    _emitter.onError(t);
                } else {
                    CLog.d(TAG, "Error from [" + endpoint.getPath() + "] discarded due to observer disposed ");
                }
            }


            private void onNextExternal(final T resp) {
                if (!_emitter.isDisposed()) {
                    _emitter.onNext(resp);
                } else {
                    CLog.d(TAG, "Response to [" + endpoint.getPath() + "] discarded due to observer disposed ");
                }
            }

            @Override
            public void onError(Throwable t) {
                onErrorExternal(t);
            }

            // Each string becomes one parsed response; a cached body followed by a network body,
            // for example, yields two onNext events.
            @Override
            public void onNext(String respStr) {
                if (!_wasErrorP) {
                    try {
                        // Any exception is caught below, including Gson syntax errors or a result
                        // that is not an AppServerResponseV2; an empty body makes fromJson return
                        // null, and the rawBody assignment then throws, so that too is reported as
                        // a parse failure.
                        final T r = (T) mGson.fromJson(respStr, endpoint.getResponseClass());
                        r.rawBody = respStr;
                        CLog.d(TAG, "Received: " + respStr);
                        /* sometimes the recipient of this will have unsubscribed while we were
                         * blocked by the 'get'.  In this case, don't do anything.
                         */
                        onNextExternal(r);
                    } catch (Exception e) {
                        // Set before reporting so that strings arriving after this one are skipped
                        // rather than parsed.
                        _wasErrorP = true;
                        onErrorExternal(new Exception("Failed to parse JSON response: [" + respStr + "]" + e.toString()));
                    }
                }
            }

            @Override
            public void onComplete() {
                // After a parse error the stream has already ended with onError, so the completion
                // is suppressed.
                if (!_wasErrorP) {
                    if ( !_emitter.isDisposed()) {
                        _emitter.onComplete();
                    } else {
                        CLog.d(TAG, "onComplete from [" + endpoint.getPath() + "] discarded due to observer disposed ");
                    }
                }
            }
        };
    }


    /**
     * Dispatch an http request to the endpoint registered for the given response class and deliver the
     * JSON response, parsed into that class, to the final observer. Throws IllegalArgumentException if
     * no endpoint is registered for the class.
     */
    public <T extends AppServerResponseV2> void requestAppServerData(final Class resClass, final Observer<T> finalObserver) {
           // Passes null query args and headers to the full overload.
           this.requestAppServerData(resClass, null, null, finalObserver);
    }


    public <T extends AppServerResponseV2> void requestAppServerData(         final Class resClass,
                                                                              final HashMap<String, String> queryArgs,
                                                                              final HashMap<String, String> headers,
                                                                              final Observer<T> finalObserver) {

        // The lookup is by exact class, so a subclass of a registered response class is not found
        // and triggers the exception below.
        EndpointConfiguration endpoint = mRequestHandlerMap.get(resClass);

        if ( endpoint == null ) {
            throw new IllegalArgumentException("Unregistered pass through response class: " + resClass.getName());
        }

        final Observable<String> reqSrc = mPTRequestor.get(endpoint.getPath(), queryArgs, headers, true);

        // The request runs on the io scheduler, and the adapter moves delivery to the main thread,
        // so finalObserver is called on the main thread.
        reqSrc.observeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(getPassthroughResultObserver(endpoint, finalObserver));
    }


    /**
     * Dispatches by the spec's response class, so if registerEndpoint replaced that class's
     * configuration, the replacement's path is used instead of the spec's.
     */
    public <T extends AppServerResponseV2> void requestAppServerData( EndpointSpec spec, final Observer<T> finalObserver ) {
        requestAppServerData(spec.getResponseClass(), finalObserver);
    }


    public <T extends AppServerResponseV2> void postAppServerData ( final Class  resClass,
                                                                    final String reqBodyStr,
                                                                    final HashMap<String, String> queryArgs,
                                                                    final HashMap<String, String> headers,
                                                                    final Observer<T> finalObserver ) {

        // Same lookup as the get path: the response class picks both the path and the parse
        // target.
        EndpointConfiguration endpoint = mRequestHandlerMap.get(resClass);

        if ( endpoint == null ) {
            throw new IllegalArgumentException("Unregistered pass through response class: " + resClass.getName());
        }

        final Observable<String> reqSrc = mPTRequestor.post(endpoint.getPath(), queryArgs, headers, reqBodyStr);

        reqSrc.observeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(getPassthroughResultObserver(endpoint, finalObserver));
    }


    public <T extends AppServerResponseV2,V> void postAppServerData( final Class  resClass,
                                                                     final V reqObj,
                                                                     final HashMap<String,String> queryArgs,
                                                                     final HashMap<String,String> headers,
                                                                     final Observer<T> finalObserver ) {

        // Serialized with the model's Gson using the runtime class; a null reqObj throws at
        // getClass before any request is made.
        String reqBody = mGson.toJson(reqObj, reqObj.getClass());
        this.postAppServerData(resClass, reqBody, queryArgs, headers, finalObserver);
    }


    /**
     * Post data to a PassThru service and receive the server response as a String.
     */
    public void postAppServerData( String endpoint,
                                   String postData,
                                   HashMap<String,String> queryArgs,
                                   HashMap<String,String> headers,
                                   Observer<String> callback ) {
        // The endpoint string is used as given, with no registration or parsing. observeOn here
        // does not delay errors, so an error can reach the callback ahead of strings still queued,
        // unlike the parsed path.
        mPTRequestor.post(endpoint, queryArgs, headers, postData).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(callback);
    }

}
