/*
 * Feeds hard-brake events through a shared flow that plays the sensor engine's part, lets the
 * registered detector pass them to the notifier, and reads the stored time of the last alert to
 * tell whether an alert went off. The helpers wrap the DataStore's suspend calls in runBlocking so
 * the test thread can call them directly. The first test needs its steps in order: register the
 * detector, start the notifier, wait for a subscriber, and only then emit. The second test feeds a
 * server config and waits for the hard-braking default it carries to reach the stored preferences.
 */
package com.talvario.drivewell.features.hardbrakingalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Looper;

import com.talvario.sdk.LoginByPinTest;
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager;
import com.talvario.drivewell.features.hardbrakingalert.data.model.HardBrakePreference;
import com.talvario.drivewell.features.hardbrakingalert.data.repo.HardBrakeNotifications;
import com.talvario.sdk.hardbrake.HardBrakeDetector;
import com.talvario.sdk.hardbrake.HardBrakeDetectorImpl_Factory;
import com.talvario.sdk.internal.di.CoroutineModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import api.SensorHardBrakeEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The hard-braking audio alert: a hard brake the sensor engine detects reaches the notifier the
 * app's start set as the detector's listener, and plays the alert only while the user has alerts
 * on, and at most once per interval; the time of the last alert is kept in the DataStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class HardBrakeAlertTest {
    /**
     * With no replay and room for 16 extra events, tryEmit succeeds without suspending while a
     * subscriber lags. With no subscriber at all the event is dropped, which is why the test waits
     * on the subscription count before the first report.
     */
    private final MutableSharedFlow<SensorHardBrakeEvent> engineEvents = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.SUSPEND);

    /**
     * Each report is stamped with the current UTC time. The boolean that tryEmit returns is
     * ignored, so an event refused when the buffer is full would be lost without notice.
     */
    private void engineReports(String tripId) {
        engineEvents.tryEmit(new SensorHardBrakeEvent(ZonedDateTime.now(ZoneOffset.UTC), tripId));
    }

    /**
     * Blocks until the store's suspend read returns. A value of 0 means no alert has been
     * recorded, and the first test's checks rest on that.
     */
    private static long lastAlert(HardBrakeDataStoreManager store) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> store.getHBALastExecutedTime(continuation));
    }

    /**
     * Blocks until the preference is written, so the next reported event already sees the new
     * choice.
     */
    private static void setEnabled(HardBrakeDataStoreManager store, boolean enabled) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> store.updateHardBrakeUserPreference(enabled, continuation));
    }

    /**
     * Takes the first preference the store's flow emits and returns its server flag. The flag is a
     * Boolean object, so the caller compares it with Boolean.TRUE.equals.
     */
    private static Boolean serverDefault(HardBrakeDataStoreManager store) throws InterruptedException {
        HardBrakePreference preference = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(store.getPreferences(), continuation));
        return preference.getHardBrakeNotificationsServerEnabled();
    }

    /**
     * Used where the expected outcome is that nothing changes, so there is no event to await. It
     * runs 25 rounds of draining the main looper and sleeping 20 ms, which gives the asynchronous
     * path about half a second to act.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void alertsOncePerIntervalAndOnlyWhenEnabled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the default notification sound a 200 ms duration and no preparation delay, so the
        // shadowed MediaPlayer can load and play it.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        HardBrakeDataStoreManager store = HardBrakeDataStoreManager.get(context);
        // The detector reads events from engineEvents and collects them in the global scope, so
        // the work runs off the test thread.
        HardBrakeDetector.register(HardBrakeDetectorImpl_Factory.newInstance(() -> engineEvents,
                CoroutineModule.INSTANCE.provideGlobalScope()));
        // As the app's start does: the notifier becomes the detector's listener.
        HardBrakeNotifications.get(context).runIn();
        // An event emitted before the detector collects would be dropped because the flow keeps no
        // replay.
        LoginByPinTest.await(() -> engineEvents.getSubscriptionCount().getValue() > 0);

        setEnabled(store, false);
        engineReports("hb-1");
        settle();
        // With alerts off, the event is consumed but no alert time is written, so the stored value
        // stays 0.
        assertEquals(0L, lastAlert(store));

        setEnabled(store, true);
        engineReports("hb-2");
        // There is no callback to wait on, so the test polls the stored time until it becomes
        // non-zero.
        LoginByPinTest.await(() -> lastAlert(store) != 0L);
        long first = lastAlert(store);

        // A second hard brake within the interval is not announced again.
        engineReports("hb-3");
        settle();
        assertEquals(first, lastAlert(store));
        // Rules out the equality above passing only because both values are 0.
        assertNotEquals(0L, first);
    }

    @Test
    public void theServersDefaultIsStoredWhenOtherAlertsAreListedFirst() throws Exception {
        HardBrakeDataStoreManager store = HardBrakeDataStoreManager.get(RuntimeEnvironment.getApplication());
        // The audio_alert value is a JSON array held in a string, and hard_braking is its second
        // entry. The parser must therefore pick the entry by alert_id; taking the first entry
        // would store speeding's false.
        store.updateServerConfig(new JSONObject().put("audio_alert",
                "[{\"alert_id\": \"speeding\", \"default_to_on\": false}, {\"alert_id\": \"hard_braking\", \"default_to_on\": true}]"));
        LoginByPinTest.await(() -> Boolean.TRUE.equals(serverDefault(store)));
    }
}
