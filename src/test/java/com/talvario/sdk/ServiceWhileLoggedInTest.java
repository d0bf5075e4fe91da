/*
 * Wires ServiceWhileLoggedIn to an Android12ForegroundServiceLauncher whose starter refuses starts
 * on demand, and to an authentication manager whose state the test sets directly. The login flow
 * runs on an unconfined coroutine scope, so it reacts to each state value when it is set. The
 * launcher's retries are driven by idling the main looper. After each allowed moment the starter's
 * counters show how many starts got through and how many stops were asked for.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState;
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier;
import com.talvario.sdk.internal.service.Android12ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.ForegroundServiceUnblocker;
import com.talvario.sdk.internal.service.ServiceIntentFactory;
import com.talvario.sdk.internal.service.ServiceStarter;
import com.talvario.sdk.internal.service.ServiceWhileLoggedIn;
import com.talvario.sdk.internal.util.TimeProvider;
import com.talvario.sdk.util.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The recording service follows the login on a phone that refuses background starts (Android 12
 * launcher): a refused start is kept and tried again at an allowed moment while the user stays
 * logged in, but a logout drops it, so no later allowed moment starts recording with no user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class ServiceWhileLoggedInTest {

    /** Refuses starts while refusing is set, as Android does for an app in the background. */
    private static final class FakeStarter implements ServiceStarter {
        /**
         * Starts begin refused, so the first login lands in the refused-start path.
         */
        boolean refusing = true;
        /**
         * Counts only starts that got past the refusal; a refused call throws before incrementing.
         */
        int starts;
        int stops;

        @Override
        public void startForegroundService(Intent intent) {
            if (refusing) {
                // Throws the same kind of exception Android raises for a background start, which
                // the launcher has to catch and keep for later.
                throw new IllegalStateException("startForegroundService() not allowed");
            }
            starts++;
        }

        @Override
        public void stopService() {
            stops++;
        }
    }

    private static final class FakeAuthentication implements AuthenticationManager {
        /**
         * Begins logged out, so the first LoggedIn value the test sets is a change the flow reacts
         * to.
         */
        final MutableStateFlow<AuthenticationState> state = StateFlowKt.MutableStateFlow(AuthenticationState.LoggedOut.INSTANCE);

        @Override
        public StateFlow<AuthenticationState> getState() {
            return state;
        }

        @Override
        public Object requestPin(UserIdentifier identifier, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object login(UserIdentifier identifier, String authCode, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object logout(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }

    @Test
    public void aLogoutDropsTheRefusedStart() {
        FakeStarter starter = new FakeStarter();
        FakeAuthentication authentication = new FakeAuthentication();
        // Each call builds a new intent for the same component; the launcher and the login flow
        // share this factory.
        ServiceIntentFactory intents = () -> new Intent().setComponent(new ComponentName("com.zaldarix.vantage", "com.zaldarix.vantage.DwService"));
        // Registration does nothing; the test calls unblockStartForegroundService itself to play
        // the allowed moment.
        ForegroundServiceUnblocker unblocker = new ForegroundServiceUnblocker() {
            @Override
            public void register(ForegroundServiceLauncher launcher) {
            }

            @Override
            public void unregister() {
            }
        };
        Android12ForegroundServiceLauncher launcher = new Android12ForegroundServiceLauncher(RuntimeEnvironment.getApplication(),
                unblocker, starter, new InternalConfigExtensions(RuntimeEnvironment.getApplication()), intents,
                new Dispatchers(), TimeProvider.SYSTEM);
        // Unconfined dispatching runs collectors on the thread that sets the state value, so the
        // flow needs no extra idling.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getUnconfined());
        ServiceWhileLoggedIn.runServiceWhileLoggedIn(scope, authentication, launcher, starter, intents);

        // Logged in while in the background: the start is refused and kept; the next allowed moment starts it.
        authentication.state.setValue(new AuthenticationState.LoggedIn("u1", 1001L, "s1"));
        // Idling lets the launcher attempt the start; with refusing set it throws, and no start is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, starter.starts);
        starter.refusing = false;
        // The allowed moment retries the kept start, now accepted, so starts becomes 1.
        launcher.unblockStartForegroundService("user present");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, starter.starts);

        // Refused again, then logged out: the service stops and the next allowed moment starts nothing.
        starter.refusing = true;
        // Logout and re-login happen while starts are refused, so the re-login's start is refused
        // and kept.
        authentication.state.setValue(AuthenticationState.LoggedOut.INSTANCE);
        authentication.state.setValue(new AuthenticationState.LoggedIn("u1", 1001L, "s2"));
        shadowOf(Looper.getMainLooper()).idle();
        // This logout must drop the start kept from the re-login.
        authentication.state.setValue(AuthenticationState.LoggedOut.INSTANCE);
        // Two stops are expected by now, after the two logouts.
        assertEquals(2, starter.stops);
        starter.refusing = false;
        launcher.unblockStartForegroundService("user present");
        shadowOf(Looper.getMainLooper()).idle();
        // Starts stays at 1: after the logout the allowed moment finds no kept start.
        assertEquals(1, starter.starts);

        // Cancelling the scope ends the collector started on it, so it doesn't outlive the test.
        CoroutineScopeKt.cancel(scope, null);
    }
}
