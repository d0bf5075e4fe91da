/*
 * Maps sensor readings to recorded trigger events, keeping only the label and timestamp. The
 * reverse map returns the recorded data object itself, not a copy.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData

public class RecordedTriggerEventMapper : TriggerEventMapper {
  public override fun map(triggerEvent: SensorReading): RecordedTriggerEventData =
    RecordedTriggerEventData(triggerEvent.label, triggerEvent.timestamp)

  public override fun map(recordedData: RecordedTriggerEventData): RecordedTriggerEventData =
      recordedData
}
