package app.sensing;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector;
import com.dratetec.mobilesdk.sensorengine.internal.CollectDataErrorHandler;
import com.dratetec.mobilesdk.sensorengine.internal.CollectorStartAction;
import com.dratetec.mobilesdk.sensorengine.internal.SensorDataCallback;
import com.dratetec.mobilesdk.sensorengine.internal.SensorRegistrationException;
import com.dratetec.mobilesdk.sensorengine.internal.SensorUnavailableException;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import java.util.HashMap;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

/**
 * Base for collectors that turn Android SensorEvents into BaseData. Subclasses supply the event
 * source, sensor label, mapper, timestamp source and the conversion.
 */
public abstract class SensorCollector<T extends BaseData, K extends SensorConfiguration> extends BaseCollector {
    public abstract T convert(SensorEventMapper mapper, SensorEvent sensorEvent);

    public abstract SensorEventMapper getSensorEventMapper();

    public abstract int getSensorLabel();

    public abstract SensorEventSource getSensorEventSource();

    public abstract TimestampSource getTimestampSource();

    /**
     * Static, so the collector is passed in explicitly. Every report carries the collector's
     * simple class name under "collector".
     */
    public static final void handleError(SensorCollector sensorCollector, Throwable th) {
        Pair[] pairArr = new Pair[1];
        pairArr[0] = new Pair("collector", sensorCollector.getClass().getSimpleName());
        HashMap map = kotlin.collections.MapsKt.hashMapOf(pairArr);
        // The two expected failure kinds add a "reason" entry and are reported as unsupported. A
        // missing sensor goes through d. A failed registration and any other error go through b.
        if (th instanceof SensorUnavailableException) {
            map.put("reason", "Hardware Sensor is null");
            SensorLogger.INSTANCE.d(sensorCollector.getClass().getSimpleName(), "Collector unsupported", map, th);
        } else if (th instanceof SensorRegistrationException) {
            map.put("reason", "Register listener returned false");
            SensorLogger.INSTANCE.b(sensorCollector.getClass().getSimpleName(), "Collector unsupported", map, th);
        } else {
            SensorLogger.INSTANCE.b(sensorCollector.getClass().getSimpleName(), "Collector failure", map, th);
        }
    }

    @Override
    public final Flow createDataFlow(ActivityRequest activityRequest) {
        // Throws ClassCastException if the request is not a SensorConfiguration.
        SensorConfiguration sensorConfiguration = (SensorConfiguration) activityRequest;
        // The wrapping order matters. Null events from the source are filtered out, and
        // CollectorStartAction runs before the first item is collected. The outer catch then sends
        // any upstream error, including one thrown by the start action, to
        // CollectDataErrorHandler.
        return new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(new FlowKt__EmittersKt$onStart$$inlined$unsafeFlow$1(new CollectorStartAction((SensorCollector<BaseData, SensorConfiguration>) (SensorCollector) this, null), new FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1(getSensorEventSource().observe(getSensorLabel(), sensorConfiguration, new SensorDataCallback((SensorCollector<BaseData, SensorConfiguration>) (SensorCollector) this)))), new CollectDataErrorHandler((SensorCollector<BaseData, SensorConfiguration>) (SensorCollector) this, null));
    }
}
