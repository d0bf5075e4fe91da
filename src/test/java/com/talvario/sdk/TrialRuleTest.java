/*
 * Exercises the two trial calculators against a real CoreProfileDataStore kept in a Robolectric
 * preferences file named "trial". setUp builds one store and hands the same instance to both
 * calculators, so a profile written through profile() is what both of them read. Each test writes
 * one profile with dates offset from the current clock, then checks the days-left count, the
 * start-date check, or both together through userActive(). The store needs a SecretsProvider,
 * which is given an authentication manager that stays logged out.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState;
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier;
import com.talvario.sdk.internal.profile.DaysRemainingInTrialCalculator;
import com.talvario.sdk.internal.profile.StartRecordingDatePassedCalculator;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.CoreProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The trial and recording-date rule: recording is allowed only with days left before the
 * profile's expiration date and once its start recording date has passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TrialRuleTest {
    /**
     * Shared by both calculators; each test writes exactly one profile into it before anything is
     * calculated.
     */
    private CoreProfileDataStore store;
    private DaysRemainingInTrialCalculator daysRemaining;
    private StartRecordingDatePassedCalculator startPassed;

    /** A login that never happened: the data store only asks it for the user id. */
    private static final class LoggedOut implements AuthenticationManager {
        /**
         * Starts at LoggedOut and never changes, because nothing in this class emits into it.
         */
        private final MutableStateFlow<AuthenticationState> state = StateFlowKt.MutableStateFlow(AuthenticationState.LoggedOut.INSTANCE);

        @Override
        public StateFlow<AuthenticationState> getState() {
            return state;
        }

        /**
         * Returning Unit.INSTANCE instead of suspending tells a Kotlin caller the call finished at
         * once; no PIN is requested.
         */
        @Override
        public Object requestPin(UserIdentifier identifier, Continuation<? super Unit> c) {
            return Unit.INSTANCE;
        }

        /**
         * Completes immediately without authenticating, so the state above stays LoggedOut.
         */
        @Override
        public Object login(UserIdentifier identifier, String authCode, Continuation<? super Unit> c) {
            return Unit.INSTANCE;
        }

        @Override
        public Object logout(Continuation<? super Unit> c) {
            return Unit.INSTANCE;
        }
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // MainScope is the coroutine scope the SecretsProvider runs in.
        store = new CoreProfileDataStore(context,
                new SecretsProvider(new LoggedOut(), CoroutineScopeKt.MainScope()),
                context.getSharedPreferences("trial", Context.MODE_PRIVATE), new Configuration(context));
        daysRemaining = new DaysRemainingInTrialCalculator(store);
        startPassed = new StartRecordingDatePassedCalculator(store);
    }

    /**
     * A null offset leaves that date unset. A negative offset puts it in the past: -2 days gives
     * an expiration two days before now.
     */
    private void profile(Long expiresInMillis, Long startsInMillis) {
        CoreProfile p = new CoreProfile();
        p.expirationDate = expiresInMillis == null ? null : new Date(System.currentTimeMillis() + expiresInMillis);
        p.startRecordingDate = startsInMillis == null ? null : new Date(System.currentTimeMillis() + startsInMillis);
        store.set(p);
    }

    /**
     * Recording needs both at least one day left and a start date that is already behind.
     */
    private boolean userActive() {
        return daysRemaining.calculate() > 0 && startPassed.hasStartRecordingDatePassed();
    }

    @Test
    public void noDatesMeansNoLimit() {
        profile(null, null);
        // With no expiration date the count is Integer.MAX_VALUE, so the trial puts no limit on
        // recording.
        assertEquals(Integer.MAX_VALUE, daysRemaining.calculate());
        assertTrue(userActive());
    }

    @Test
    public void partDaysLeftCountAsWholeDays() {
        profile(TimeUnit.HOURS.toMillis(36), null);
        // Thirty-six hours is 1.5 days, and the expected count of 2 shows that a part day is
        // rounded up.
        assertEquals(2, daysRemaining.calculate());
        assertTrue(userActive());
    }

    @Test
    public void expiredTrialStopsRecording() {
        profile(-TimeUnit.DAYS.toMillis(2), null);
        // The test only requires the count to be negative for an expiration two days back, not an
        // exact value.
        assertTrue(daysRemaining.calculate() < 0);
        assertFalse(userActive());
    }

    @Test
    public void recordingWaitsForTheStartDate() {
        // Thirty days are left, but a start date one day ahead is enough on its own to block
        // recording.
        profile(TimeUnit.DAYS.toMillis(30), TimeUnit.DAYS.toMillis(1));
        assertFalse(startPassed.hasStartRecordingDatePassed());
        assertFalse(userActive());
    }
}
