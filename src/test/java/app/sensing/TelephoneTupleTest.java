/*
 * Turns call states into TelephoneTuple items through TosCheckChangeListener and checks which
 * states become tuples and when they are stamped. It also checks that PhoneStateSource reports -1
 * first when the phone state permission is missing.
 */
package app.sensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.dratetec.mobilesdk.sensorengine.internal.PhoneStateSource;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.TelephoneTuple;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Call states polled from the phone become telephone tuples, one per change, stamped when mapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TelephoneTupleTest {
    @Test
    public void eachCallStateChangeBecomesATuple() throws InterruptedException {
        // The fake source leaves observeCount empty and gives four call states through
        // observeCountSince, so that is the flow the collector turns into tuples.
        CounterSource callStates = new CounterSource() {
            @Override
            public Flow<Integer> observeCount() {
                return FlowKt.emptyFlow();
            }

            @Override
            public Flow<Integer> observeCountSince(long periodMillis) {
                // idle, ringing, ringing again, off the hook
                return FlowKt.flowOf(0, 1, 1, 2);
            }
        };
        // Four states produce three tuples: the repeated ringing value is dropped, so only changes
        // are kept.
        TosCheckChangeListener collector = new TosCheckChangeListener(callStates, new SystemTimeProvider());

        // Taken before collection starts, so a tuple timestamp at or after it shows the tuple was
        // stamped when mapped.
        long before = System.currentTimeMillis();
        List<BaseData> tuples = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                FlowKt.toList(collector.createDataFlow(new TelephoneTupleConfiguration()), new ArrayList<BaseData>(), (Continuation) c));

        assertEquals(3, tuples.size());
        assertEquals(TelephoneTuple.TelephoneEvent.CALL_STATE_IDLE, ((TelephoneTuple) tuples.get(0)).getEvent());
        assertEquals(TelephoneTuple.TelephoneEvent.CALL_STATE_RINGING, ((TelephoneTuple) tuples.get(1)).getEvent());
        assertEquals(TelephoneTuple.TelephoneEvent.CALL_STATE_OFFHOOK, ((TelephoneTuple) tuples.get(2)).getEvent());
        assertTrue(((TelephoneTuple) tuples.get(2)).getTimestamp() >= before);
    }

    @Test
    public void aPhoneWithoutThePhoneStatePermissionGivesAnUnknownCallState() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The simulated telephony service reports that reading phone state is not allowed.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        PermissionChecker permissions = new PermissionChecker(app);
        PhoneStateSource phone = new PhoneStateSource(new BroadcastContext(app), telephony, new DeviceBuildInfo(), permissions,
                new StringListFilter(new MissingPermissionsMonitor(permissions, new CommonPermissions(new DeviceBuildInfo())),
                        permissions, FlowKt.emptyFlow()));

        // first takes only the initial value of observeCount and then stops collecting.
        Integer first = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                FlowKt.first(phone.observeCount(), (Continuation) c));

        assertEquals(-1, first.intValue());
    }
}
