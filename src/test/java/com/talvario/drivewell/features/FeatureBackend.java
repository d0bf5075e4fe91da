package com.talvario.drivewell.features;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.Model;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.RequestPinRequest;
import com.talvario.sdk.types.ServiceConfiguration;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Signs the demo user in to the backend stand-in (127.0.0.1:18080) the way the app does, and
 * publishes the profile and the pass-through manager the feature screens read.
 */
public final class FeatureBackend {
    public static final String ENDPOINT = "http://127.0.0.1:18080";
    public static final String EMAIL = "demo@vantage.local";

    private FeatureBackend() {
    }

    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The first value a flow emits, collected the way a coroutine caller would. */
    public static <T> T first(Flow<T> flow) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
    }

    private static <T> Observer<T> into(AtomicReference<Object> result) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                result.set(t);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private static String lastPin() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ENDPOINT + "/admin/last_pin?identifier=" + EMAIL).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject().get("pin").getAsString();
        }
    }

    /** Logs in by PIN and returns the signed-in profile, already posted to DataCache. */
    @SuppressWarnings("unchecked")
    public static Profile signIn(Context context) throws Exception {
        Model model = new Model(context, new ServiceConfiguration() {
            @Override
            public String getCmtApiKey() {
                return "vantage-local-key";
            }

            @Override
            public String getEndpoint() {
                return ENDPOINT;
            }

            @Override
            public ComponentName getTripRecordingService() {
                return null;
            }

            @Override
            public ComponentName getAnomalyReceiver() {
                return null;
            }
        });
        PassThroughManager.create(model, context);
        UserManager userManager = UserManager.get(context);
        Profile profile = null;
        // Another client asking a PIN for the same account in between makes the PIN stale, so a
        // refused login asks again.
        for (int attempt = 0; attempt < 3 && profile == null; attempt++) {
            AtomicReference<Object> pinSent = new AtomicReference<>();
            userManager.requestPin(RequestPinRequest.withEmail(EMAIL), into(pinSent));
            await(() -> pinSent.get() != null);
            AtomicReference<Object> login = new AtomicReference<>();
            userManager.authenticatePin(new AuthPinRequest(lastPin()).withEmail(EMAIL),
                    new TypeToken<AuthPinResponse<Profile>>() {}.getType(), into(login));
            await(() -> login.get() != null);
            if (login.get() instanceof AuthPinResponse) {
                profile = ((AuthPinResponse<Profile>) login.get()).profile;
            }
        }
        if (profile == null) {
            throw new AssertionError("sign-in refused");
        }
        await(userManager::isAuthenticated);
        DataCache.get().post(profile);
        return profile;
    }
}
