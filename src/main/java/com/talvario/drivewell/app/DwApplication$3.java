/*
 * Fetches the remote company configuration with a blocking GET, turns a 200 reply into a
 * JSONClientConfiguration stamped REMOTE_COMPANY_CONFIG and the current time, saves it, and
 * returns it. Any failure inside the synchronous fetch, a non-200 status included, leaves as a
 * ClientConfigException. The callback overload runs that same blocking fetch on the Rx io
 * scheduler and delivers its result or error on the main thread. Null callbacks are replaced by
 * the two logging methods.
 */
package com.talvario.drivewell.app;

import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.talvario.drivewell.app.configuration.ClientConfigException;
import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ConfigType;
import com.talvario.drivewell.app.configuration.JSONClientConfiguration;
import com.talvario.drivewell.app.configuration.SharedPreferencesConfigProvider;
import com.talvario.sdk.CLog;
import com.talvario.sdk.PassThruRequester;

import io.reactivex.internal.operators.observable.ObservableCreate;

/**
 * Registered in DwApplication.onCreate as the REMOTE_COMPANY_CONFIG provider, built on the
 * application's UI_prefs preferences.
 */
class DwApplication$3 extends SharedPreferencesConfigProvider {
    final DwApplication this$0;

    /**
     * Stands in for a null onSuccess; it logs a fixed line and ignores the configuration it
     * receives.
     */
    public static void logConfigSuccess(ClientConfiguration config) {
        CLog.i("SharedPreferencesConfigProvider", "Default onSuccess callback for fetchConfiguration for company config");
    }

    public static void logConfigError(Throwable throwable) {
        CLog.e("SharedPreferencesConfigProvider", "Default onError callback for fetchConfiguration for company config: " + throwable.toString(), throwable);
    }

    public DwApplication$3(DwApplication this$0, SharedPreferences prefs) {
        super(prefs);
        this.this$0 = this$0;
    }

    @Override
    public boolean fetchIsSafeForMainthread() {
        // False because fetchConfiguration() below waits on a network request on the calling
        // thread.
        return Boolean.FALSE.booleanValue();
    }

    @Override
    public ClientConfiguration fetchConfiguration() {
        ClientConfiguration config;
        PassThruRequester passRequester = PassThroughManager.get().getPassThruRequester();
        try {
            // The listener only logs. It is invoked directly once the request returns, so the body
            // is logged even when the status is not 200.
            PassThruRequester.ResponseListener l = new PassThruRequester.ResponseListener() {

                @Override
                public void onNetworkResponse(String response) {
                    CLog.i("DwApplication", "mobile config response: " + response);
                }

                @Override
                public void onNetworkError(VolleyError error) {
                    onNetworkResponse("" + error);
                }
            };
            PassThruRequester.SynchronousResponse res = passRequester.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, "/mobile/v3/get_mobile_ui_config", null, null, null, true);
            l.onNetworkResponse(res.response);
            String strResponse = res.response;
            // Only status 200 yields a configuration; a 404 or 500, for example, reaches the
            // RuntimeException below and is rewrapped by the catch.
            if (res.httpCode == 200) {
                config = new JSONClientConfiguration(strResponse, ConfigType.REMOTE_COMPANY_CONFIG, System.currentTimeMillis());
                saveConfiguration(config);
            } else {
                throw new RuntimeException("Failed to receive data");
            }
        } catch (Exception ex) {
            // The catch also rewraps parse errors from JSONClientConfiguration, so callers handle
            // one exception type for every failure.
            throw new ClientConfigException(ex);
        }
        return config;
    }

    @Override
    public io.reactivex.disposables.Disposable fetchConfiguration(io.reactivex.functions.Consumer<ClientConfiguration> onSuccess, io.reactivex.functions.Consumer<Throwable> onError) {
        io.reactivex.functions.Consumer<? super ClientConfiguration> successConsumer;
        io.reactivex.functions.Consumer<? super Throwable> errorConsumer;
        if (onSuccess == null) {
            successConsumer = DwApplication$3::logConfigSuccess;
        } else {
            successConsumer = onSuccess;
        }
        if (onError == null) {
            errorConsumer = DwApplication$3::logConfigError;
        } else {
            errorConsumer = onError;
        }
        // subscribeOn(io) makes subscribe() run the blocking fetch on an io thread, while
        // observeOn(mainThread) moves onNext and onError to the main thread; completion runs an
        // empty action. The returned Disposable stops delivery.
        return new ObservableCreate<>(new io.reactivex.ObservableOnSubscribe<ClientConfiguration>() {

            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ClientConfiguration> emitter) {
                try {
                    emitter.onNext(DwApplication$3.this.fetchConfiguration());
                    emitter.onComplete();
                } catch (Exception ex) {
                    // A fetch that fails after the subscriber has disposed is dropped here instead
                    // of being sent to the disposed emitter.
                    if (!emitter.isDisposed()) {
                        emitter.onError(ex);
                    }
                }
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(successConsumer, errorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }
}
