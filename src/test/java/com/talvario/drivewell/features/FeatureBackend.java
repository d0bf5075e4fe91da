package com.talvario.drivewell.features;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.LoginByPinTest;
import com.talvario.sdk.Model;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.RequestPinRequest;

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
    public static final String EMAIL = "demo@vantage.local";

    private FeatureBackend() {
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

    /** The profile of the session the SDK keeps for the rest of the test process. */
    private static Profile signedIn;

    /**
     * Logs in by PIN and returns the signed-in profile, already posted to DataCache. The SDK lives
     * as long as the test process, so a later test reuses the session.
     */
    @SuppressWarnings("unchecked")
    public static Profile signIn(Context context) throws Exception {
        if (signedIn != null && UserManager.get(context).isAuthenticated()) {
            DataCache.get().post(signedIn);
            return signedIn;
        }
        Model model = new Model(context, LoginByPinTest.serviceConfiguration());
        PassThroughManager.create(model, context);
        UserManager userManager = UserManager.get(context);
        Profile profile = null;
        // Another client asking a PIN for the same account in between makes the PIN stale, so a
        // refused login asks again.
        for (int attempt = 0; attempt < 3 && profile == null; attempt++) {
            AtomicReference<Object> pinSent = new AtomicReference<>();
            userManager.requestPin(RequestPinRequest.withEmail(EMAIL), into(pinSent));
            LoginByPinTest.await(() -> pinSent.get() != null);
            AtomicReference<Object> login = new AtomicReference<>();
            userManager.authenticatePin(new AuthPinRequest(LoginByPinTest.lastPin(EMAIL)).withEmail(EMAIL),
                    new TypeToken<AuthPinResponse<Profile>>() {}.getType(), into(login));
            LoginByPinTest.await(() -> login.get() != null);
            if (login.get() instanceof AuthPinResponse) {
                profile = ((AuthPinResponse<Profile>) login.get()).profile;
            }
        }
        if (profile == null) {
            throw new AssertionError("sign-in refused");
        }
        LoginByPinTest.await(userManager::isAuthenticated);
        DataCache.get().post(profile);
        signedIn = profile;
        return profile;
    }
}
