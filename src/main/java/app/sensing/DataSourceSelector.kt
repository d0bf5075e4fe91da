package app.sensing

class DataSourceSelector(private val engineConfigProvider: a8.d<EngineConfiguration>,
                         private val realDataSources: n8.a_2<SensorComponents>,
                         private val playbackDataSources: n8.a_2<SensorComponents>,
                         private val recordingDataSources: n8.a_2<SensorComponents>)
    : a8.c_2<SensorComponents> {

    /**
     * The mode is read on every call, so successive calls may return different sources; the when
     * covers every RecordingMode.
     */
    override fun get() = when (engineConfigProvider.get().mode) {
        RecordingMode.NONE -> realDataSources
        RecordingMode.PLAYBACK -> playbackDataSources
        RecordingMode.RECORD -> recordingDataSources
    }.get()
}
