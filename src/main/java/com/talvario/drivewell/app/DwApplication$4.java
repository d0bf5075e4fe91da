/*
 * Fetches the user configuration from the same mobile UI config endpoint as the remote company
 * provider, blocking on a GET and accepting only HTTP 200. A successful body becomes a
 * JSONClientConfiguration tagged USER_CONFIG with the current time. After it is saved, the
 * manager's active configuration is re-read and posted to DataCache so its subscribers see the
 * change. Failures, a non-200 status included, surface as ClientConfigException. The callback
 * overload runs the blocking fetch on the Rx io scheduler and delivers on the main thread, with
 * logging callbacks in place of null ones.
 */
package com.talvario.drivewell.app;

import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.talvario.drivewell.app.configuration.ClientConfigException;
import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ConfigType;
import com.talvario.drivewell.app.configuration.JSONClientConfiguration;
import com.talvario.drivewell.app.configuration.SharedPreferencesConfigProvider;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.CLog;
import com.talvario.sdk.PassThruRequester;

import io.reactivex.internal.operators.observable.ObservableCreate;

/**
 * Registered in DwApplication.onCreate as the USER_CONFIG provider, backed by the Sp.get()
 * preferences rather than UI_prefs.
 */
class DwApplication$4 extends SharedPreferencesConfigProvider {
    final DwApplication this$0;

    public static void logConfigError(Throwable throwable) {
        CLog.e("SharedPreferencesConfigProvider", "Default onError callback for fetchConfiguration for User config: " + throwable.toString(), throwable);
    }

    public static void logConfigSuccess(ClientConfiguration config) {
        CLog.i("SharedPreferencesConfigProvider", "Default onSuccess callback for fetchConfiguration for User config");
    }

    public DwApplication$4(DwApplication this$0, SharedPreferences prefs) {
        super(prefs);
        this.this$0 = this$0;
    }

    @Override
    public boolean fetchIsSafeForMainthread() {
        // False since the synchronous fetch below blocks on a network round trip.
        return Boolean.FALSE.booleanValue();
    }

    @Override
    public ClientConfiguration fetchConfiguration() {
        ClientConfiguration config;
        PassThruRequester passRequester = PassThroughManager.get().getPassThruRequester();
        try {
            PassThruRequester.ResponseListener l = new PassThruRequester.ResponseListener() {

                @Override
                public void onNetworkResponse(String response) {
                    // the response is logged once the synchronous request returns
                }

                @Override
                public void onNetworkError(VolleyError error) {
                    onNetworkResponse("" + error);
                }
            };
            // Blocks the calling thread until the GET returns; the result carries both the status
            // code and the raw body.
            PassThruRequester.SynchronousResponse res = passRequester.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, "/mobile/v3/get_mobile_ui_config", null, null, null, true);
            l.onNetworkResponse(res.response);
            CLog.i("DwApplication", "mobile config response for config type " + ConfigType.USER_CONFIG + ": " + res.response);
            String strResponse = res.response;
            // A non-200 status, say 503, takes the else branch; its RuntimeException is rewrapped
            // by the catch just like a parse error.
            if (res.httpCode == 200) {
                config = new JSONClientConfiguration(strResponse, ConfigType.USER_CONFIG, System.currentTimeMillis());
                saveConfiguration(config);
                // Reads the static manager that DwApplication.onCreate assigns before it registers
                // this provider. What gets posted is whatever the manager reports as active after
                // the save. Nothing is posted when that is null.
                ClientConfiguration activeConfig = DwApplication.mClientConfigManager.getActiveConfiguration();
                if (activeConfig != null) {
                    DataCache.get().post(activeConfig);
                }
            } else {
                throw new RuntimeException("Failed to receive data");
            }
        } catch (Exception ex) {
            throw new ClientConfigException(ex);
        }
        return config;
    }

    @Override
    public io.reactivex.disposables.Disposable fetchConfiguration(io.reactivex.functions.Consumer<ClientConfiguration> onSuccess, io.reactivex.functions.Consumer<Throwable> onError) {
        io.reactivex.functions.Consumer<? super ClientConfiguration> successConsumer;
        io.reactivex.functions.Consumer<? super Throwable> errorConsumer;
        if (onSuccess == null) {
            successConsumer = DwApplication$4::logConfigSuccess;
        } else {
            successConsumer = onSuccess;
        }
        if (onError == null) {
            errorConsumer = DwApplication$4::logConfigError;
        } else {
            errorConsumer = onError;
        }
        // subscribe() executes on an io thread because of subscribeOn, and results and errors
        // reach the consumers on the main thread because of observeOn. Completion runs an empty
        // action. The Disposable returned lets the caller stop delivery.
        return new ObservableCreate<>(new io.reactivex.ObservableOnSubscribe<ClientConfiguration>() {

            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ClientConfiguration> emitter) {
                try {
                    emitter.onNext(DwApplication$4.this.fetchConfiguration());
                    emitter.onComplete();
                } catch (Exception ex) {
                    // Skips emitting when already disposed, so a failure after cancellation is
                    // dropped.
                    if (!emitter.isDisposed()) {
                        emitter.onError(ex);
                    }
                }
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(successConsumer, errorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }
}
