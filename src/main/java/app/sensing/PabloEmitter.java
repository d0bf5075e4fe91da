/*
 * Flow collector that receives BaseData values, hands each recognised kind to a Pablo instance,
 * and then forwards the value to a send channel. Dispatch uses an instanceof chain, so the first
 * matching branch wins. DownSampled values are handed only to their own downSample and are not
 * forwarded, while unrecognised kinds skip Pablo and go straight to the channel. Forwarding uses
 * trySendBlocking, so the collecting thread waits until the channel accepts the value or fails.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DownSampled;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;
import com.dratetec.mobilesdk.sensorengine.internal.PabloProcessor;
import com.dratetec.recording.pablo.Pablo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PabloEmitter<T> implements FlowCollector {
    public final PabloProcessor processor;
    public final kotlinx.coroutines.channels.SendChannel<BaseData> channel;
    public final Pablo pablo;

    public PabloEmitter(PabloProcessor processor,kotlinx.coroutines.channels.SendChannel<? super BaseData> channel, Pablo pablo) {
        this.processor = processor;
        this.channel = (kotlinx.coroutines.channels.SendChannel<BaseData>) channel;
        this.pablo = pablo;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // A value that isn't BaseData throws ClassCastException here.
        BaseData data = (BaseData) value;
        if (data instanceof ActivityRecognitionData) {
            ActivityRecognitionData activityData = (ActivityRecognitionData) data;
            // NaN marks a category with no prediction, so Pablo receives NaN for every category
            // the predictions leave out.
            double stationaryConf = Double.NaN;
            double automotiveConf = Double.NaN;
            double walkingConf = Double.NaN;  // on foot, walking & running
            double cyclingConf = Double.NaN;
            double unknownConf = Double.NaN;
            // Example: WALKING 40, RUNNING 70 and an unlisted type at 10 give walking 70, unknown
            // 10, and NaN for the other three.
            for (ActivityRecognitionData.Predictions pred : activityData.getPredictions()) {
                double confVal = pred.getConfidence();
                switch (pred.getType()) {
                    // For STATIONARY, AUTOMOTIVE and BIKING, a repeated type overwrites the
                    // earlier one, so the last prediction wins.
                    case "STATIONARY":
                        stationaryConf = confVal;
                        break;
                    case "ON_FOOT":
                    case "WALKING":
                    case "RUNNING":
                        // The first value is taken as it is because Math.max with NaN returns NaN,
                        // so a plain max would keep NaN forever.
                        if (Double.isNaN(walkingConf)) {
                            walkingConf = confVal;
                        } else {
                            walkingConf = Math.max(walkingConf, confVal);
                        }
                        break;
                    case "AUTOMOTIVE":
                        automotiveConf = confVal;
                        break;
                    case "BIKING":
                        cyclingConf = confVal;
                        break;
                    // Every other type string is folded into the unknown confidence, using the
                    // same highest-value rule.
                    default:
                        if (Double.isNaN(unknownConf)) {
                            unknownConf = confVal;
                        } else {
                            unknownConf = Math.max(unknownConf, confVal);
                        }
                }
            }
            // The argument order differs from the order of the declarations above. Keep it matched
            // to processActivity's parameter order.
            pablo.processActivity(
                    activityData.getTimestampSeconds(),
                    automotiveConf,
                    cyclingConf,
                    walkingConf,
                    stationaryConf,
                    unknownConf);
            // Pablo is updated before the value is forwarded. trySendBlocking returns a channel
            // result, and the code checks it only for null.
            Object callResult = kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, activityData);

            // If the result were null, this would throw NullPointerException naming the given
            // label.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callResult, "PabloProcessor.processActivityRecognition");
        } else if (data instanceof DownSampled) {
            DownSampled sample = (DownSampled) data;
            // The sample feeds Pablo itself and is not sent to the channel.
            sample.downSample(pablo);
        } else if (data instanceof LocationData) {
            LocationData location = (LocationData) data;
            // The timestamp is divided by 1000.0 in floating point, so 1500 becomes 1.5 and keeps
            // its fraction.
            pablo.processGps(location.getUnprocessedTimestamp() / 1000.0, location.getSpeed(), location.getLatitude(), location.getLongitude(), location.getHorizontalAccuracy(), location.getAltitude(), location.getCourse());
            Object callResult = kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, location);

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callResult, "PabloProcessor.processLocation");
        } else if (data instanceof StateData) {
            StateData state = (StateData) data;
            // The same floating-point division applies here. The state is then forwarded after
            // Pablo sees it.
            pablo.processTrackingState(state.getTimestamp() / 1000.0, state.getTrackingState());
            Object callResult = kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, state);

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callResult, "PabloProcessor.processStateData");
        } else if (data instanceof InfractionData) {
            InfractionData infraction = (InfractionData) data;
            // Infractions pass their type and value through unchanged, and only the timestamp is
            // scaled.
            pablo.processInfraction(infraction.getTimestamp() / 1000.0, infraction.getType(), infraction.getValue());
            Object callResult = kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, infraction);

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callResult, "PabloProcessor.processInfractionData");
        } else {
            // Kinds not matched above reach the channel without passing through Pablo.
            Object callResult = kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, data);

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callResult, "PabloProcessor.runPablo");
        }
        // Returns Unit directly, so emit never suspends. Any waiting happens inside
        // trySendBlocking.
        return Unit.INSTANCE;
    }
}
