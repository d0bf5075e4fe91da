package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.DeauthorizeDeviceResponse;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.RequestPinRequest;
import com.talvario.sdk.types.RequestPinResponse;
import com.talvario.sdk.types.ServiceConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Logs in by PIN against the backend stand-in (127.0.0.1:18080) through the SDK's own classes:
 * the PIN request of the core, the app's login of the pass-through API, then the profile and
 * pass-through GET and POST requests, the trial rule on the live profile, and the logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class LoginByPinTest {
    private static final String ENDPOINT = "http://127.0.0.1:18080";
    public static final String EMAIL = "demo@vantage.local";

    public static ServiceConfiguration serviceConfiguration() {
        return new ServiceConfiguration() {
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
                // The app's recording service, as the app's own configuration (DwApplication) names it.
                return new ComponentName("com.zaldarix.vantage", "com.zaldarix.vantage.DwService");
            }

            @Override
            public ComponentName getAnomalyReceiver() {
                return null;
            }
        };
    }

    static <T> AtomicReference<Object> capture(AtomicReference<Object> result, Observer<T>[] out) {
        out[0] = new Observer<T>() {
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
        return result;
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

    public static String lastPin(String identifier) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ENDPOINT + "/admin/last_pin?identifier=" + identifier).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject().get("pin").getAsString();
        }
    }

    /**
     * Logs the demo user in through the SDK (PIN request, then the PIN) and waits for the session;
     * the SDK lives as long as the test process, so a later test finds the user logged in.
     */
    public static UserManager signIn(Context context) throws Exception {
        return signIn(context, EMAIL);
    }

    /** Logs the user of that e-mail address in, as {@link #signIn(Context)} does the demo user. */
    @SuppressWarnings("unchecked")
    public static UserManager signIn(Context context, String email) throws Exception {
        UserManager userManager = UserManager.get(context);
        if (userManager.isAuthenticated()) {
            return userManager;
        }
        // Another test asking a PIN for the same account in between makes ours stale: ask again.
        for (int attempt = 0; attempt < 3 && !userManager.isAuthenticated(); attempt++) {
            AtomicReference<Object> pinResult = new AtomicReference<>();
            Observer<RequestPinResponse>[] pinObserver = new Observer[1];
            capture(pinResult, pinObserver);
            userManager.requestPin(RequestPinRequest.withEmail(email), pinObserver[0]);
            await(() -> pinResult.get() != null);
            AtomicReference<Object> login = new AtomicReference<>();
            Observer<AuthPinResponse<Profile>>[] loginObserver = new Observer[1];
            capture(login, loginObserver);
            userManager.authenticatePin(new AuthPinRequest(lastPin(email)).withEmail(email),
                    new TypeToken<AuthPinResponse<Profile>>() {}.getType(), loginObserver[0]);
            await(() -> login.get() != null);
        }
        await(userManager::isAuthenticated);
        return userManager;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void logsInByPinAndReadsTheProfile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Model model = new Model(context, serviceConfiguration());
        UserManager userManager = UserManager.get(context);
        assertFalse(userManager.isAuthenticated());

        AtomicReference<Object> pinResult = new AtomicReference<>();
        Observer<RequestPinResponse>[] pinObserver = new Observer[1];
        capture(pinResult, pinObserver);
        assertTrue(userManager.requestPin(RequestPinRequest.withEmail(EMAIL), pinObserver[0]));
        await(() -> pinResult.get() != null);
        assertTrue(((RequestPinResponse) pinResult.get()).isSuccess);

        // A wrong PIN is refused with the server's error code.
        AtomicReference<Object> wrong = new AtomicReference<>();
        Observer<AuthPinResponse<Profile>>[] wrongObserver = new Observer[1];
        capture(wrong, wrongObserver);
        String pin = lastPin(EMAIL);
        String wrongPin = pin.equals("0000") ? "0001" : "0000";
        userManager.authenticatePin(new AuthPinRequest(wrongPin).withEmail(EMAIL),
                new TypeToken<AuthPinResponse<Profile>>() {}.getType(), wrongObserver[0]);
        await(() -> wrong.get() != null);
        assertTrue(wrong.get() instanceof AppServerResponseException);
        assertEquals(400, ((AppServerResponseException) wrong.get()).httpCode);
        assertFalse(userManager.isAuthenticated());

        AtomicReference<Object> login = new AtomicReference<>();
        Observer<AuthPinResponse<Profile>>[] loginObserver = new Observer[1];
        capture(login, loginObserver);
        userManager.authenticatePin(new AuthPinRequest(pin).withEmail(EMAIL),
                new TypeToken<AuthPinResponse<Profile>>() {}.getType(), loginObserver[0]);
        await(() -> login.get() != null);
        AuthPinResponse<Profile> response = (AuthPinResponse<Profile>) login.get();
        assertTrue(response.isSuccess);
        assertEquals(1001L, response.profile.shortUserId);
        await(userManager::isAuthenticated);
        assertEquals(1001L, userManager.getUserID());
        assertNotNull(userManager.getSecretsProvider().getSessionId());

        // The session now carries the profile request.
        AtomicReference<Object> profile = new AtomicReference<>();
        Observer<Profile>[] profileObserver = new Observer[1];
        capture(profile, profileObserver);
        userManager.getProfile(Profile.class, profileObserver[0]);
        await(() -> profile.get() != null);
        Profile p = (Profile) profile.get();
        assertEquals("Dana", p.firstName);
        assertEquals(EMAIL, userManager.getUserEmail());
        assertTrue(userManager.isUserActive());

        // Pass-through POST: the profile change comes back as the server stored it.
        AtomicReference<Object> updated = new AtomicReference<>();
        Observer<Profile>[] updateObserver = new Observer[1];
        capture(updated, updateObserver);
        Profile change = new Profile();
        change.zip = "02140";
        model.getPassThruRequester().<Profile, Profile>post("/mobile/v3/update_profile", change, Profile.class, Profile.class, updateObserver[0]);
        await(() -> updated.get() != null);
        assertEquals("02140", ((Profile) updated.get()).zip);

        // Pass-through GETs: the trip list and each trip's detail, kept for the trip's map.
        AtomicReference<TripList> trips = new AtomicReference<>();
        model.getTripManager().pullTripList(Delay.NONE, new QueuedNetworkCallback<TripList>() {
            @Override
            public void post(TripList value) {
                trips.set(value);
            }
        });
        await(() -> trips.get() != null);
        assertTrue(trips.get().isSuccess);
        assertEquals(8, trips.get().size());
        ProcessedTripSummary newest = trips.get().get(0);
        assertTrue(newest.start.ts.after(trips.get().get(1).start.ts));
        assertNotNull(new MapDataReader(context).getScoredDrive(newest.driveId));

        // The trial rule stays in force: once the profile's expiration date has passed, the user
        // is no longer active and the service reports why it does not record.
        Profile expired = new Profile();
        expired.email = EMAIL;
        expired.expirationDate = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        Sdk.core().getProfileSetter().set(expired);
        assertFalse(userManager.isUserActive());
        assertTrue(ServiceUtils.getNonStartReasons(context).contains(NonStartReasons.USER_AFTER_EXPIRED_DATE));

        // Logout: the server ends the session, the phone forgets it and the user's stored data,
        // the sensor engine's tick files and upload chunks included.
        Sp.get().edit().putString("com.talvario.drivewell.PROFILE_JSON", "{}").commit();
        java.io.File tickFile = new java.io.File(context.getDir("fil", Context.MODE_PRIVATE), "ticks-" + System.nanoTime());
        java.io.File chunk = new java.io.File(context.getDir("uploads", Context.MODE_PRIVATE), "chunk-" + System.nanoTime() + ".bz2");
        assertTrue(tickFile.createNewFile() && chunk.createNewFile());
        AtomicReference<Object> logout = new AtomicReference<>();
        Observer<DeauthorizeDeviceResponse>[] logoutObserver = new Observer[1];
        capture(logout, logoutObserver);
        assertTrue(userManager.deauthorize(logoutObserver[0]));
        await(() -> logout.get() != null);
        assertTrue(logout.get() instanceof DeauthorizeDeviceResponse);
        // The auth state reaches isAuthenticated through a flow collected in the background.
        await(() -> !userManager.isAuthenticated());
        assertEquals(0L, userManager.getUserID());
        await(() -> !Sp.get().contains("com.talvario.drivewell.PROFILE_JSON"));
        await(() -> !tickFile.exists() && !chunk.exists());
    }
}
