/*
 * Chooses the sensor components for the configured recording mode: live sources for NONE, playback
 * for PLAYBACK and recording for RECORD.
 */
package app.sensing

class DataSourceSelector(private val engineConfigProvider: dagger.internal.InstanceFactory<EngineConfiguration>,
                         private val realDataSources: javax.inject.Provider<SensorComponents>,
                         private val playbackDataSources: javax.inject.Provider<SensorComponents>,
                         private val recordingDataSources: javax.inject.Provider<SensorComponents>)
    : dagger.internal.Factory<SensorComponents> {

    /**
     * The mode is read on each get(), and only the chosen provider's get() runs.
     */
    override fun get(): SensorComponents = when (engineConfigProvider.get().mode) {
        RecordingMode.NONE -> realDataSources
        RecordingMode.PLAYBACK -> playbackDataSources
        RecordingMode.RECORD -> recordingDataSources
    }.get()
}
