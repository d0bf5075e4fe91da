package app.sensing

import api.RecordingMode
import dagger.internal.Factory
import javax.inject.Provider

/**
 * caseId 0 picks a TrackingRepository by recording mode, 1 builds the magnetometer collector, and
 * anything else picks a FlushTrigger by record mode.
 */
public class EngineRunnerProvider public constructor(
    public val trueMotionProvider: Provider<*>,
    public val noRecorderProvider: Provider<*>,
    public val sensorRecorderProvider: Provider<*>,
    public val caseId: Int
) : Factory<Any?> {
  // Builds the CalibratedMagnetometerCollector branch with the shared converter
  public constructor(trueMotionProvider: Provider<*>, sensorRecorderProvider: Provider<*>) :
      this(trueMotionProvider, SensorEventMapperFactory.InstanceHolder.instance, sensorRecorderProvider, 1)

  public override fun `get`(): Any? { return when(caseId) {
    0 ->  {
        val sensorEngineMode = trueMotionProvider.get() as RecordingMode
        // RecordingModeOneCmt is matched by type and RecordingModeDual by equality. Any
        // other RecordingMode throws NoWhenBranchMatchedException. Only the chosen provider's
        // get() runs.
        val engine: Any? = if (sensorEngineMode is RecordingMode.RecordingModeOneCmt) sensorRecorderProvider.get() else if (sensorEngineMode ==
            RecordingMode.RecordingModeDual) noRecorderProvider.get() else throw kotlin.NoWhenBranchMatchedException()
        return@get engine as TrackingRepository
    }
    1 ->  {
        val sensors = trueMotionProvider.get() as SensorEventSource
        val converter = noRecorderProvider.get() as SensorEventMapper
        val timeProvider = sensorRecorderProvider.get() as TimeProvider
        return@get CalibratedMagnetometerCollector(sensors, converter, timeProvider)
    }
    else ->  {
        val engineConfiguration = trueMotionProvider.get() as EngineConfiguration
        // Only RecordingMode.RECORD selects the recorder, and every other value uses
        // noRecorderProvider. The chosen provider must yield a FlushTrigger.
        val runner = (if (engineConfiguration.mode == app.sensing.RecordingMode.RECORD) sensorRecorderProvider else noRecorderProvider).get()
        return@get runner as FlushTrigger
    }
  }
  }
}
