/*
 * Wires the sensor engine's object graph by hand. The constructor only assigns providers. Most are
 * wrapped in Dagger's DoubleCheck, so each builds its object on the first get() and returns that
 * instance afterwards. The lambdas read other provider fields when they run, not when they are
 * assigned, so a provider may refer to one assigned further down, and nothing is built until a
 * caller invokes get() after construction. A few singletons link the collectors, processors,
 * upload and heartbeat parts: the sensing scope, the database, the recording manager, the two
 * tick-file managers and the state-change holder. trackingRepository pulls nearly all of them into
 * the internal engine.
 */
package app.sensing;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.PowerManager;

import com.dratetec.mobilesdk.sensorengine.internal.CmtSingleTickFileUploader;
import com.dratetec.mobilesdk.sensorengine.internal.DrivingStateControllerImpl;
import com.dratetec.mobilesdk.sensorengine.internal.GpsStateWatcherImpl;
import com.dratetec.mobilesdk.sensorengine.internal.HardBrakeDetectorImpl;
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatCoordinatorImpl;
import com.dratetec.mobilesdk.sensorengine.internal.JobPrioritizerImpl;
import com.dratetec.mobilesdk.sensorengine.internal.EngineLogoutDataReset;
import com.dratetec.mobilesdk.sensorengine.internal.ModeStateMapper;
import com.dratetec.mobilesdk.sensorengine.internal.NoSensorPlayback;
import com.dratetec.mobilesdk.sensorengine.internal.NoSensorRecorder;
import com.dratetec.mobilesdk.sensorengine.internal.PipelineAssemblyImpl;
import com.dratetec.mobilesdk.sensorengine.internal.ProcessorConfigBinder;
import com.dratetec.mobilesdk.sensorengine.internal.RecordingManagerImpl;
import com.dratetec.mobilesdk.sensorengine.internal.RecordingServiceController;
import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateManagerImpl;
import com.dratetec.mobilesdk.sensorengine.internal.RequestCountTracker;
import com.dratetec.mobilesdk.sensorengine.internal.SensorPlaybackImpl;
import com.dratetec.mobilesdk.sensorengine.internal.SensorRecorderImpl;
import com.dratetec.mobilesdk.sensorengine.internal.StateDataInserterImpl;
import com.dratetec.mobilesdk.sensorengine.internal.TickFileManagerImpl;
import com.dratetec.mobilesdk.sensorengine.internal.TickFilePurgerImpl;
import com.dratetec.mobilesdk.sensorengine.internal.TickFileUploadFacadeImpl;
import com.dratetec.mobilesdk.sensorengine.internal.TickFileRotatorImpl;
import com.dratetec.mobilesdk.sensorengine.internal.TickFilesUploaderImpl;
import com.dratetec.mobilesdk.sensorengine.internal.TickUploadSchedulerImpl;
import com.dratetec.mobilesdk.sensorengine.internal.TriggerSensorWrapper;
import com.dratetec.mobilesdk.sensorengine.internal.TrueMotionInternalEngine;
import com.dratetec.mobilesdk.sensorengine.internal.TrueMotionShutdownActions;
import com.dratetec.mobilesdk.sensorengine.internal.WakeLockControllerImpl;
import com.dratetec.mobilesdk.sensorengine.internal.WakeupGeofencePlanterImpl;
import com.dratetec.mobilesdk.sensorengine.internal.WakeupManagerImpl;
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;
import com.google.gson.Gson;

import androidx.work.WorkManager;
import api.IdProvider;
import api.NetworkErrorExtractor;
import api.SdkConfiguration;
import api.SdkVersions;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dependency graph of the sensor engine: creates and links the providers of its components.
 * Every provider builds its object on the first get() and hands the same object out after that.
 */
public final class SensorEngineGraph {
    /**
     * Kept as a plain field; the provider lambdas capture the constructor parameter directly
     * rather than reading this field.
     */
    public final Context appContext;
    /**
     * Not memoized, and it needs no memoizing: each get() returns the one captured context.
     */
    public Provider<Context> appContextProvider;
    /**
     * Not memoized either; each get() returns the configuration object passed to the constructor.
     */
    public Provider<EngineConfiguration> sensorConfigurationProvider;
    public Provider<CoroutineScope> sensingScopeProvider;
    public Provider<DispatcherProvider> dispatcherProvider;
    public Provider<TimeProvider> timeProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<BuildMaster> buildMasterProvider;
    public Provider<SensorChecker> sensorCheckerProvider;
    public Provider<PermissionChecker> permissionCheckerProvider;
    public Provider<ConfigurationHolder> configurationHolderProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<SensorEngineDatabase> databaseProvider;
    /**
     * The single recording state machine. The collectors, processors, wakeup, heartbeat,
     * driving-state and engine parts all receive this one instance, so they act on the same state.
     */
    public Provider<RecordingManagerImpl> recordingManagerProvider;
    public Provider<FilterEngineWrapper> filterEngineWrapperProvider;
    public Provider<FilterEngineAdapter> filterEngineManagerProvider;
    /**
     * Manager of the filter engine's tick files. Its one instance is shared by the upload-file
     * merger, the purger (through AllTickFiles) and the rotator inside TickFileSync.
     */
    public Provider<FileOperations> tickFileManagerProvider;
    /** The bzip2 chunks the tick files are merged into ("uploads"), as they are uploaded and purged. */
    public Provider<FileOperations> uploadFilesProvider;
    /** The upload configuration (the chunks' target size), as the SDK sets it. */
    public Provider<EventSource> uploadConfigProvider;
    /** Tick upload and purge, as TickUploadWorker and TickFilePurgeWorker run it. */
    public Provider<CollectionController> collectionControllerProvider;
    /** The foreground recording service's controller, as RecordingService and its starter receiver use it. */
    public Provider<RecordingServiceController> recorderProvider;
    /**
     * Bound to a method reference rather than DoubleCheck, so unlike most fields it is not
     * memoized: every get() asks the engine configuration again.
     */
    public Provider<InternalNotificationConfiguration> notificationConfigProvider;
    public Provider<SensorStateFlowHolder> debugConfigFlowProvider;
    public Provider<com.dratetec.mobilesdk.sensorengine.internal.service.RecordingSessionManager> sessionManagerProvider;
    /**
     * Backed by AppExitInfoProvider, which is given the system ActivityManager and a mapper for
     * exit reasons.
     */
    public Provider<ConfigSource> processExitDetail;
    /**
     * Resolves to the real recorder or the no-op one from the engine mode at first get(). The
     * engine receives this same object a second time as its FlushTrigger.
     */
    public Provider<api.RecordingStateSource> recorder;
    /**
     * Resolves like recorder but for PLAYBACK. The engine receives the same object twice, once as
     * the playback and once cast to SuspendFlush.
     */
    public Provider<api.SensorPlayback> sensorPlaybackProvider;
    public Provider<MissingPermissionsMonitor> permissionsManagerProvider;
    public Provider<StringListFilter> stringListFilterProvider;
    public Provider<com.dratetec.mobilesdk.sensorengine.internal.LocationProvider> locationProviderProvider;
    public Provider<LocationDataMapper> locationDataMapperProvider;
    public Provider<CollectorFlows> collectorFlowsProvider;
    public Provider<ProcessorConfigBinder> processorConfigBinderProvider;
    public Provider<SensorFlowWrapper> sensorFlowWrapperProvider;
    public Provider<SensorCallbacks> uploaderProvider;
    public Provider<HardBrakeDetectorImpl> hardBrakeDetectorProvider;
    public Provider<CrashEventChannel> crashEventChannelProvider;
    /**
     * Holds the WakeupManagerImpl built over the sensing scope and the shared collector flows.
     */
    public Provider<WakeupManagerImpl> flowHolder;
    /**
     * Holds the WakeupGeofencePlanterImpl. The engine takes this singleton directly from here.
     */
    public Provider<WakeupGeofencePlanterImpl> lifecycle2;
    public Provider<TickUploadSchedulerImpl> tickUploadSchedulerProvider;
    /** The tick upload work, as RecordingServiceStarterReceiver schedules it. */
    public Provider<TickUploadSchedulerImpl> workScheduler;
    public Provider<DrivingStateControllerImpl> drivingStateControllerProvider;
    public Provider<HeartbeatCoordinatorImpl> heartbeatCoordinatorProvider;
    /**
     * Holds an UploadCoordinator over the same uploader, heartbeat triggerer and tick upload
     * facade that the heartbeat coordinator and the engine use.
     */
    public Provider<UploadCoordinator> heartbeatServiceProvider;
    /**
     * Top of the graph: its first get() builds the internal engine and, through it, most of the
     * other singletons.
     */
    public Provider<TrackingRepository> trackingRepository;

    /**
     * Only wires providers. The HTTP client, id provider, configurations, error extractor and
     * versions are captured by lambdas and used when their objects are first built, so running the
     * constructor fetches no system service and builds no component.
     */
    public SensorEngineGraph(Context applicationContext, OkHttpClient httpClient, IdProvider idProvider,
                             EngineConfiguration engineConfiguration, NetworkErrorExtractor networkErrorExtractor,
                             SdkConfiguration sdkConfiguration, SdkVersions sdkVersions) {
        appContext = applicationContext;
        // Not memoized: every call makes a new Handler on the main looper. The dispatchers, the
        // location provider and the Google API wrappers therefore each get their own Handler, all
        // bound to the main thread.
        HandlerProvider mainHandler = () -> new android.os.Handler(android.os.Looper.getMainLooper());
        appContextProvider = () -> applicationContext;
        sensorConfigurationProvider = () -> engineConfiguration;
        // Default dispatcher plus a SupervisorJob, so a failing child coroutine cancels neither
        // the scope nor its siblings. Every component given sensingScopeProvider.get() shares this
        // one scope.
        sensingScopeProvider = DoubleCheck.provider(() -> kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
                kotlinx.coroutines.Dispatchers.getDefault().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
        dispatcherProvider = DoubleCheck.provider(() -> new CoroutineDispatcherProvider(mainHandler));
        // One clock shared by every component that takes timeProvider.get().
        timeProvider = DoubleCheck.provider(SystemTimeProvider::new);
        // A private preferences file named sensor_engine. The start-stop collector, the geofence
        // planter, the heartbeat coordinator and the logout reset all share it.
        sharedPreferencesProvider = DoubleCheck.provider(() -> applicationContext.getSharedPreferences("sensor_engine", Context.MODE_PRIVATE));
        buildMasterProvider = DoubleCheck.provider(DeviceBuildInfo::new);
        // The SensorManager is looked up when the checker is first built. This single checker then
        // feeds every detection-state factory of the recording manager.
        sensorCheckerProvider = DoubleCheck.provider(() -> new SensorAvailabilityChecker(
                (SensorManager) applicationContext.getSystemService(Context.SENSOR_SERVICE)));
        permissionCheckerProvider = DoubleCheck.provider(() -> new PermissionChecker(applicationContext));
        configurationHolderProvider = DoubleCheck.provider(ConfigurationHolder::new);
        // The engine's own Retrofit (as SwitchingFactory's case 1 builds it): the SDK's client on the engine's base URL.
        retrofitProvider = DoubleCheck.provider(() -> {
            // Retrofit rejects a base URL whose path does not end in a slash, so one is appended
            // when it is missing: a path of /v1 becomes /v1/, while /v1/ is kept as it is. Because
            // the Retrofit is memoized, the base URL is read only once, and UploadService and
            // ReportApi share the result.
            String baseUrl = engineConfiguration.getBaseUrl();
            return new Retrofit.Builder().client(httpClient).baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .addConverterFactory(GsonConverterFactory.create()).build();
        });
        // The engine's Room database (DependencyProvider3's case 3), shared through SensorEngineDatabase.instance.
        databaseProvider = DoubleCheck.provider(() -> {
            // fallbackToDestructiveMigration lets Room drop and recreate the tables when the
            // schema version changes without a migration, so stored rows are lost instead of the
            // open failing.
            SensorEngineDatabase database = androidx.room.Room.databaseBuilder(applicationContext, SensorEngineDatabase.class,
                    "truemotionSensorData.db").fallbackToDestructiveMigration().build();
            // The shared instance is set only when this provider first runs, so this graph does
            // not set it until something asks for the database.
            SensorEngineDatabase.Companion.setInstance(database);
            return database;
        });

        // The recording state machine and the states it moves through; the state processor reports
        // the state changes to the mode mapper through one shared holder.
        Provider<EventFlowHolder> stateChangerProvider = DoubleCheck.provider(EventFlowHolder::new);
        // Shared by GpsStateWatcherImpl and by both GpsStateSourceImpl instances, in the Pablo
        // delegate factory and in the heartbeat's device context. The LocationManager and the
        // build info are fetched inside the lambda, when the checker is first built.
        Provider<LocationStatusChecker> locationStatusProvider = DoubleCheck.provider(() -> {
            LocationManager locationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
            return new LocationStatusChecker(permissionCheckerProvider.get(), locationManager,
                    new LocationStateHolder(locationManager, new LocationModeChecker(applicationContext.getContentResolver()),
                            buildMasterProvider.get()), buildMasterProvider.get());
        });
        // Pablo's requests, which the recording manager follows and Pablo's delegate reports.
        Provider<RequestCountTracker> pabloRequestsProvider = DoubleCheck.provider(() -> new RequestCountTracker(sensingScopeProvider.get()));
        // The sensor checker and the configuration holder are fetched once and passed to every
        // state factory, so all detection states read the same singletons. ModeStateMapper gets
        // the shared state-change holder, the same one that StateProcessor and the OneCmt bridge
        // use.
        recordingManagerProvider = DoubleCheck.provider(() -> {
            SensorChecker checker = sensorCheckerProvider.get();
            ConfigurationHolder config = configurationHolderProvider.get();
            return new RecordingManagerImpl(
                    new ModeStateMapper(stateChangerProvider.get()),
                    new DetectionStateFactory(new SensorConfigHolder(checker, config), new NoloDrivingFactory(checker, config),
                            new NoloMovingFactory(checker), new NoloStillFactory(checker), new UploadDependencies(checker, config),
                            new OneCmtNotDrivingFactory(), new SensorCheckerHolder(checker), new SensorConfigBundle(checker, config),
                            new UbiDrivingFactory(checker, config), new SensorCheckerWrapper(checker),
                            new com.dratetec.mobilesdk.sensorengine.internal.MovingStateFactory(checker), new UbiRequestingLocationFactory(checker),
                            new com.dratetec.mobilesdk.sensorengine.internal.WarmupStateFactory(checker), new ManualFactory()),
                    sensingScopeProvider.get(),
                    new SensorAvailabilityHolder(checker, engineConfiguration),
                    new EnhancedTripManager(),
                    new GpsStateWatcherImpl(locationStatusProvider.get()),
                    pabloRequestsProvider.get(),
                    new StandbyProvider(applicationContext));
        });

        // The filter engine: one wrapper, enabled and configured with the recording.
        filterEngineWrapperProvider = DoubleCheck.provider(() -> new FilterEngineWrapper(applicationContext,
                new FilterEngineProvider(), new FilterEngineLoggerAdapter()));
        // Adapter over the single filter engine wrapper. Its closeFile is the function the
        // tick-file manager calls to close the current file.
        filterEngineManagerProvider = DoubleCheck.provider(() -> new FilterEngineAdapter(filterEngineWrapperProvider.get()));

        // Tick files: written by the filter engine into its files directory; before an upload the closed ones are
        // merged into bzip2 chunks in the "uploads" directory, which are uploaded from there. A purge goes through
        // both directories: housekeeping drops the old files, a logout every file.
        tickFileManagerProvider = DoubleCheck.provider(() -> new TickFileManagerImpl(applicationContext.getDir("fil", 0),
                continuation -> filterEngineManagerProvider.get().closeFile((kotlin.coroutines.Continuation) continuation)));
        // 4 * 1024 * 1024 = 4,194,304 bytes (4 MiB). The same holder goes to the aggregator and to
        // TickFileSync, so both read one configuration.
        uploadConfigProvider = DoubleCheck.provider(() -> new ConfigStateHolder(new api.UploadConfiguration(4L * 1024 * 1024)));
        // Its file source is the merging coroutine. It reads from the tick-file manager, so
        // getting this provider also builds that one, and it writes chunks through the aggregator
        // into the uploads directory store on the dispatcher provider.
        uploadFilesProvider = DoubleCheck.provider(() -> new TickFileManagerImpl(applicationContext.getDir("uploads", 0),
                new com.dratetec.mobilesdk.sensorengine.internal.UploadFilesCoroutine(tickFileManagerProvider.get(),
                        new com.dratetec.mobilesdk.sensorengine.internal.TickFileAggregatorImpl(uploadConfigProvider.get()),
                        new com.dratetec.mobilesdk.sensorengine.internal.TickDirectoryStore(applicationContext, "uploads", dispatcherProvider.get()))));
        // One facade over upload, purge and prioritization. The uploader sends files from the
        // uploads manager through a single-file uploader, which uses the SDK's id provider and an
        // UploadService made from the engine's Retrofit, and it reads failures with the network
        // error extractor. The purger sees both directories through AllTickFiles and is given the
        // clock.
        collectionControllerProvider = DoubleCheck.provider(() -> new TickFileUploadFacadeImpl(
                new TickFilesUploaderImpl(dispatcherProvider.get(), uploadFilesProvider.get(),
                        new CmtSingleTickFileUploader(idProvider, retrofitProvider.get().create(UploadService.class)),
                        networkErrorExtractor),
                new TickFilePurgerImpl(new com.dratetec.mobilesdk.sensorengine.internal.AllTickFiles(uploadFilesProvider.get(),
                        tickFileManagerProvider.get()), timeProvider.get()),
                new JobPrioritizerImpl()));

        recorderProvider = DoubleCheck.provider(() -> new RecordingServiceController(applicationContext));
        notificationConfigProvider = engineConfiguration::getNotificationConfiguration;
        // Created in the sensing scope from the SDK configuration.
        debugConfigFlowProvider = DoubleCheck.provider(() -> new SensorStateFlowHolder(sensingScopeProvider.get(), sdkConfiguration));
        sessionManagerProvider = DoubleCheck.provider(com.dratetec.mobilesdk.sensorengine.internal.service.RecordingSessionManager::new);
        processExitDetail = DoubleCheck.provider(() -> new AppExitInfoProvider(applicationContext,
                (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE), new ApplicationExitInfoReasonMapper()));

        // Recording to and playing back from the recording provider, chosen by the engine's mode.
        Provider<SensorRecorderImpl> sensorRecorderImplProvider = DoubleCheck.provider(() -> new SensorRecorderImpl(
                new RecordingFileFactory(applicationContext.getContentResolver(), new Gson()), dispatcherProvider.get(),
                timeProvider.get(), engineConfiguration));
        // The mode is read once, on the first get(); the result is memoized, so a later mode
        // change does not swap the recorder. Every mode other than RECORD, PLAYBACK included, gets
        // NoSensorRecorder.
        recorder = DoubleCheck.provider(() -> engineConfiguration.getMode() == RecordingMode.RECORD
                ? sensorRecorderImplProvider.get() : new NoSensorRecorder());
        // Each recorded stream gets its own converter-backed source in the router. The recordings
        // are read through the content resolver as JSON using Gson, and sensor events are rebuilt
        // as platform SensorEvents with the system SensorManager.
        Provider<SensorPlaybackImpl> sensorPlaybackImplProvider = DoubleCheck.provider(() -> new SensorPlaybackImpl(
                new PlaybackRouter(new com.dratetec.mobilesdk.sensorengine.internal.PlaybackSensorProvider(
                        new SensorEventConverter(new FakeSensorEventFactory(
                                (SensorManager) applicationContext.getSystemService(Context.SENSOR_SERVICE), new SensorEventFactory()))),
                        new com.dratetec.mobilesdk.sensorengine.internal.PlaybackLocationManager(new LocationConverter(buildMasterProvider.get())),
                        new com.dratetec.mobilesdk.sensorengine.internal.PlaybackActivityRecognition(new RecordedActivityConverter()),
                        new com.dratetec.mobilesdk.sensorengine.internal.TriggerEventSource(new RecordedTriggerEventMapper()),
                        new GeofenceEventSource(new LocationRecorderMapper(new LocationConverter(buildMasterProvider.get()))),
                        new CounterFlowSource(new PhoneDataMapper()),
                        new DisplayStateFlowSource(new DisplayStateMapper()),
                        new WifiScanStream(new BluetoothDeviceMapper()),
                        new com.dratetec.mobilesdk.sensorengine.internal.PlaybackScreenStateWrapper(),
                        new com.dratetec.mobilesdk.sensorengine.internal.PlaybackAudioStateWrapper()),
                new ContentProviderSource(applicationContext.getContentResolver(), new Gson()),
                dispatcherProvider.get(), timeProvider.get(), engineConfiguration));
        // Only PLAYBACK mode plays back (SwitchingFactory's last case).
        sensorPlaybackProvider = DoubleCheck.provider(() -> engineConfiguration.getMode() == RecordingMode.PLAYBACK
                ? sensorPlaybackImplProvider.get() : new NoSensorPlayback());

        // One detector in the sensing scope, shared by the Pablo processor, the Pablo delegate
        // factory and the engine.
        hardBrakeDetectorProvider = DoubleCheck.provider(() -> new HardBrakeDetectorImpl(sensingScopeProvider.get()));
        // One channel shared by the Pablo processor, its delegate factory and the engine's
        // DelegatingProvider.
        crashEventChannelProvider = DoubleCheck.provider(() -> new CrashEventChannel(new CrashEventSerializer()));
        // The collectors and processors of the pipeline.
        permissionsManagerProvider = DoubleCheck.provider(() -> new MissingPermissionsMonitor(permissionCheckerProvider.get(),
                new CommonPermissions(buildMasterProvider.get())));
        // Missing permissions are polled again on a backoff ticker (PowerServiceFactory's case 3): from 1 s, doubling, up to 1 h.
        stringListFilterProvider = DoubleCheck.provider(() -> new StringListFilter(permissionsManagerProvider.get(),
                permissionCheckerProvider.get(), new com.dratetec.mobilesdk.sensorengine.internal.BackoffTicker(Long.MAX_VALUE,
                        attempt -> Math.min(1000L << Math.min(attempt, 12L), 3_600_000L)).ticks()));
        // The single location source. The geofence manager, both location flows and the geofence
        // planter share it, and it is gated by the shared permission filter.
        locationProviderProvider = DoubleCheck.provider(() -> new com.dratetec.mobilesdk.sensorengine.internal.LocationProvider(
                new LocationClientProvider(applicationContext), (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE),
                mainHandler, stringListFilterProvider.get()));
        // From API 31, Bluetooth connection queries need the BLUETOOTH_CONNECT runtime permission,
        // so there the check is wrapped in a gate that consults the permission checker; older
        // releases use the plain check.
        locationDataMapperProvider = DoubleCheck.provider(() -> new LocationDataMapper(new AudioRouteResolver(android.os.Build.VERSION.SDK_INT >= 31
                        ? new BluetoothConnectGate(new BluetoothConnectionCheck(android.bluetooth.BluetoothAdapter.getDefaultAdapter()),
                                permissionCheckerProvider.get())
                        : new BluetoothConnectionCheck(android.bluetooth.BluetoothAdapter.getDefaultAdapter()),
                        new HeadphoneJackAudioPost23((android.media.AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE)),
                        buildMasterProvider.get(), permissionCheckerProvider.get()),
                new NetworkTypeProvider(new NetworkTypeReader(
                        (android.net.ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE),
                        (android.telephony.TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE)),
                        permissionCheckerProvider.get()), new BatteryInfoProvider(applicationContext),
                new WifiConnectivityChecker((android.net.wifi.WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE)),
                timeProvider.get(), buildMasterProvider.get()));
        // Built once from one SensorManager, one sensor source and mapper, one clock and one
        // battery provider shared by all collectors. The first group of collectors is constructed
        // at once; the rest are passed as DoubleCheck providers, so each is built only when
        // CollectorFlows first asks for it, and then once.
        collectorFlowsProvider = DoubleCheck.provider(() -> {
            SensorManager sensorManager = (SensorManager) applicationContext.getSystemService(Context.SENSOR_SERVICE);
            SensorEventSource sensors = new SensorManagerWrapper(sensorManager, new SensorRegistrar(sensorManager));
            SensorEventMapper mapper = new SensorEventConverter(new FakeSensorEventFactory(sensorManager, new SensorEventFactory()));
            TimeProvider time = timeProvider.get();
            BatteryInfoProvider battery = new BatteryInfoProvider(applicationContext);
            BuildMaster buildMaster = buildMasterProvider.get();
            // Getting the recording manager here means that building the collectors also builds
            // the recording state machine and its whole tree of state factories.
            RecordingManagerImpl recordingManager = recordingManagerProvider.get();
            com.dratetec.mobilesdk.sensorengine.internal.LocationProvider locationProvider = locationProviderProvider.get();
            // One BroadcastContext shared by the car-mode, Bluetooth, phone-state, display and
            // ToS-check sources.
            CallbackFlowFactory broadcasts = new BroadcastContext(applicationContext);
            // Shared by WifiTupleFlow and NetworkSnapshot, which also both receive the recording
            // manager.
            WifiTupleUtil wifiTupleUtil = new WifiTupleUtil(
                    (android.net.ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE),
                    permissionCheckerProvider.get(),
                    (android.net.wifi.WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE));
            // Some sources are built separately rather than shared. Each of the three activity
            // sources has its own GoogleActivityWrapper and ActivityTypeMapper, and
            // PhoneStateSource is built twice, for PhoneStateFlowSource and for
            // TosCheckChangeListener. StartStopTupleCollector gets a supplier that returns a new
            // random UUID string on each call.
            return new CollectorFlows(
                    new AccelerometerCollector(sensors, mapper, time),
                    new ActivityRecognitionCollector(new com.dratetec.mobilesdk.sensorengine.internal.GoogleActivityWrapper(applicationContext, mainHandler,
                                    com.google.android.gms.location.ActivityRecognition.getClient(applicationContext)), new ActivityTypeMapper(time, new UnknownActivityLogger()), battery),
                    new CarModeFlowSource(broadcasts, battery),
                    new AudioStateFlowSource(new com.dratetec.mobilesdk.sensorengine.internal.AndroidAudioStateWrapper(
                            (android.media.AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE),
                            android.bluetooth.BluetoothAdapter.getDefaultAdapter(), permissionCheckerProvider.get(), buildMaster), time),
                    new BluetoothScanFlow(new com.dratetec.mobilesdk.sensorengine.internal.AndroidBluetoothWrapper(broadcasts,
                            (android.bluetooth.BluetoothManager) applicationContext.getSystemService(Context.BLUETOOTH_SERVICE),
                            buildMaster, permissionCheckerProvider.get(), sensingScopeProvider.get()), time, new DeviceClassNames()),
                    new CalibratedMagnetometerCollector(sensors, mapper, time),
                    new BaseDataFlowSource(new ClientEventCreator(time)),
                    new GeofenceManager(locationDataMapperProvider.get(), locationProvider, time,
                            new com.dratetec.mobilesdk.sensorengine.internal.GoogleGeofenceClientWrapper(applicationContext,
                                    com.google.android.gms.location.LocationServices.getGeofencingClient(applicationContext), mainHandler), battery),
                    new GravityDataCollector(sensors, mapper, time),
                    new GyroscopeCollector(sensors, mapper, time),
                    new LocationFlowSource(locationDataMapperProvider.get(), locationProvider, time),
                    new LocationEventFlow(new TimestampValidator(time), locationProvider, time),
                    DoubleCheck.provider(() -> new MagnetometerCollector(sensors, mapper, time)),
                    DoubleCheck.provider(() -> new PhoneStateFlowSource(new com.dratetec.mobilesdk.sensorengine.internal.PhoneStateSource(
                            broadcasts, (android.telephony.TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE),
                            buildMaster, permissionCheckerProvider.get(), stringListFilterProvider.get()), time)),
                    DoubleCheck.provider(() -> new PressureDataCollector(sensors, mapper, time)),
                    DoubleCheck.provider(() -> new OrientationCollector(sensors, mapper, time)),
                    DoubleCheck.provider(() -> new QuaternionRotationCollector(sensors, mapper, time)),
                    DoubleCheck.provider(() -> new DisplayStateFlowProvider(new com.dratetec.mobilesdk.sensorengine.internal.DisplayStateWrapper(
                            broadcasts, (android.view.WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE),
                            sensingScopeProvider.get()), time)),
                    DoubleCheck.provider(() -> new ScreenStateCollector(new com.dratetec.mobilesdk.sensorengine.internal.AndroidScreenStateWrapper(
                            (PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE),
                            (android.app.KeyguardManager) applicationContext.getSystemService(Context.KEYGUARD_SERVICE)), time)),
                    DoubleCheck.provider(() -> new BatteryTriggerCollector(battery, new TriggerSensorWrapper(sensorManager), time)),
                    DoubleCheck.provider(() -> new com.dratetec.mobilesdk.sensorengine.internal.StartStopTupleCollector(recordingManager,
                            sharedPreferencesProvider.get(), new DeviceConfigProvider(time,
                                    new com.dratetec.mobilesdk.sensorengine.internal.AppInfoProvider(applicationContext),
                                    new PlayServicesVersionProvider(applicationContext.getPackageManager()), buildMaster), time,
                            () -> java.util.UUID.randomUUID().toString())),
                    DoubleCheck.provider(() -> new RecordingFlowSource(recordingManager)),
                    DoubleCheck.provider(() -> new BaseDataChannelSource(time, battery)),
                    DoubleCheck.provider(() -> new TosCheckChangeListener(new com.dratetec.mobilesdk.sensorengine.internal.PhoneStateSource(
                            broadcasts, (android.telephony.TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE),
                            buildMaster, permissionCheckerProvider.get(), stringListFilterProvider.get()), time)),
                    DoubleCheck.provider(() -> new UserAccelerationCollector(sensors, mapper, time)),
                    DoubleCheck.provider(() -> new ActivityUpdatesProvider(new com.dratetec.mobilesdk.sensorengine.internal.GoogleActivityWrapper(applicationContext,
                                    mainHandler, com.google.android.gms.location.ActivityRecognition.getClient(applicationContext)),
                            new ActivityTypeMapper(timeProvider.get(), new UnknownActivityLogger()))),
                    DoubleCheck.provider(() -> new ActivityRecognitionFlow(new com.dratetec.mobilesdk.sensorengine.internal.GoogleActivityWrapper(applicationContext, mainHandler,
                                    com.google.android.gms.location.ActivityRecognition.getClient(applicationContext)),
                            new ActivityTypeMapper(timeProvider.get(), new UnknownActivityLogger()))),
                    DoubleCheck.provider(() -> new WifiTupleFlow(wifiTupleUtil, time, recordingManager)),
                    DoubleCheck.provider(() -> new NetworkSnapshot(wifiTupleUtil, recordingManager)));
        });
        // Wraps the sensor flow library's implementation. The SensorDataSink processor and the
        // engine's config applier both use this singleton.
        sensorFlowWrapperProvider = DoubleCheck.provider(() -> new SensorFlowAdapter(new com.talvario.sdk.sensorflow.SensorFlowImpl()));
        // The scope and the hard-brake detector are fetched once and captured, so every processor
        // shares them. Each processor is passed as a factory lambda, and each call of a factory
        // builds a new processor object. PersistenceProcessor receives databaseProvider itself,
        // not a database.
        processorConfigBinderProvider = DoubleCheck.provider(() -> {
            CoroutineScope scope = sensingScopeProvider.get();
            HardBrakeDetectorImpl hardBrakeDetector = hardBrakeDetectorProvider.get();
            return new ProcessorConfigBinder(
                    () -> new com.dratetec.mobilesdk.sensorengine.internal.FilterProcessor(filterEngineWrapperProvider.get(), scope),
                    () -> new com.dratetec.mobilesdk.sensorengine.internal.StateTimeoutProcessor(timeProvider.get(), scope),
                    () -> new com.dratetec.mobilesdk.sensorengine.internal.TimestampNormalizationProcessor(timeProvider.get(), scope),
                    () -> new LocationAccuracyEnricher(scope),
                    () -> new com.dratetec.mobilesdk.sensorengine.internal.PabloProcessor(crashEventChannelProvider.get(), hardBrakeDetector,
                            new PabloEngineFactory(applicationContext, sdkVersions), new PabloEventDelegateFactory(crashEventChannelProvider.get(),
                            new GpsStateSourceImpl((LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE),
                                    locationStatusProvider.get()),
                            pabloRequestsProvider.get(),
                            new com.dratetec.mobilesdk.sensorengine.internal.SessionProviderImpl(idProvider, scope),
                            new BatteryInfoProvider(applicationContext), timeProvider.get(), hardBrakeDetector), scope),
                    () -> new com.dratetec.mobilesdk.sensorengine.internal.DataFinalizationProcessor(new DataFinalizer(), scope),
                    () -> new StateProcessor(scope, recordingManagerProvider.get(), stateChangerProvider.get()),
                    () -> new FloatEncodingProcessor(new UnitConverter(), scope),
                    () -> new com.dratetec.mobilesdk.sensorengine.internal.PersistenceProcessor(databaseProvider, scope),
                    () -> new com.dratetec.mobilesdk.sensorengine.internal.FilterEngineProcessor(filterEngineWrapperProvider.get(),
                            new GsonSensorSerializer(new com.google.gson.GsonBuilder().serializeNulls().create(), new Gson()), scope),
                    () -> new SensorDataSink(scope, sensorFlowWrapperProvider.get()));
        });
        // Building the wakeup manager builds the collector flows, and with them the recording
        // manager.
        flowHolder = DoubleCheck.provider(() -> new WakeupManagerImpl(sensingScopeProvider.get(), collectorFlowsProvider.get()));
        // Shares the location provider, recording manager, permission filter, dispatchers and
        // preferences with the rest of the graph. It gets its own geofencing client and backoff
        // policy.
        lifecycle2 = DoubleCheck.provider(() -> new WakeupGeofencePlanterImpl(applicationContext,
                com.google.android.gms.location.LocationServices.getGeofencingClient(applicationContext),
                locationProviderProvider.get(),
                recordingManagerProvider.get(), stringListFilterProvider.get(), dispatcherProvider.get(),
                sharedPreferencesProvider.get(), new GeofenceConfigFactory(), sdkConfiguration, new com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffPolicy(Long.MAX_VALUE, 1000L, 2.0, 3_600_000L),
                buildMasterProvider.get()));
        // Uses WorkManager's instance for the application context together with the shared sensing
        // scope.
        tickUploadSchedulerProvider = DoubleCheck.provider(() -> new TickUploadSchedulerImpl(WorkManager.getInstance(applicationContext),
                sensingScopeProvider.get()));
        // The stored tables' uploader: device reports to the engine's backend (ServiceFactory7's UploaderClient).
        uploaderProvider = DoubleCheck.provider(() -> new com.dratetec.mobilesdk.sensorengine.internal.DefaultUploader(
                databaseProvider.get(), dispatcherProvider.get(),
                new com.dratetec.mobilesdk.sensorengine.internal.DatabaseReadProcessorImpl(databaseProvider),
                new UploaderClient(() -> retrofitProvider.get().create(ReportApi.class),
                        new com.dratetec.mobilesdk.sensorengine.internal.AppInfoProvider(applicationContext),
                        new WifiConnectivityChecker((android.net.wifi.WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE))),
                idProvider));
        // One triggerer shared by the heartbeat coordinator and the upload coordinator, so both
        // hold the same object.
        Provider<HeartbeatTriggerer> heartbeatTriggererProvider = DoubleCheck.provider(HeartbeatTriggerer::new);
        // An alias, not a new provider: workScheduler and tickUploadSchedulerProvider hand out the
        // very same scheduler instance.
        workScheduler = tickUploadSchedulerProvider;
        // Only passed to ShutdownActionsProvider, and passed as a provider, so the scheduler is
        // not built here unless that code calls get().
        Provider<UploadScheduler> uploadSchedulerProvider = DoubleCheck.provider(() -> new UploadScheduler(
                collectionControllerProvider.get(), dispatcherProvider.get()));
        // Builds its own UploaderScheduler over the shared uploader and upload facade. The engine
        // makes a second, separate one over the same two singletons.
        drivingStateControllerProvider = DoubleCheck.provider(() -> new DrivingStateControllerImpl(recordingManagerProvider.get(),
                collectorFlowsProvider.get(), new UploaderScheduler(uploaderProvider.get(), collectionControllerProvider.get()),
                tickUploadSchedulerProvider.get(), dispatcherProvider.get()));
        // The device-context collector is assembled fresh inside. On API 30 and later, where
        // Android can auto-revoke the permissions of unused apps, an AutoRevokeChecker fills that
        // slot; below that, a NoValueSource does. The coordinator receives databaseProvider itself
        // rather than the database.
        heartbeatCoordinatorProvider = DoubleCheck.provider(() -> new HeartbeatCoordinatorImpl(heartbeatTriggererProvider.get(),
                dispatcherProvider.get(), recordingManagerProvider.get(), timeProvider.get(), uploaderProvider.get(),
                new DeviceContextCollector(timeProvider.get(), permissionCheckerProvider.get(),
                        (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE),
                        new GpsStateSourceImpl((LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE),
                                locationStatusProvider.get()), buildMasterProvider.get(),
                        new NotificationsEnabledCheck(androidx.core.app.NotificationManagerCompat.from(applicationContext)),
                        new PhoneFeatures(applicationContext),
                        new AdditionalInfoBuilder(new ModeNameProvider(recordingManagerProvider.get()),
                                new BatteryOptimizationCheck((PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE), applicationContext),
                                android.os.Build.VERSION.SDK_INT >= 30
                                        ? new AutoRevokeChecker(applicationContext.getPackageManager(),
                                                new PackageTargetSdkProvider(applicationContext.getPackageManager(), applicationContext))
                                        : new NoValueSource(),
                                new UnsetIntSource(), new LocationAccuracyStateProvider(permissionCheckerProvider.get()), sdkVersions,
                                configurationHolderProvider.get()),
                        new com.dratetec.mobilesdk.sensorengine.internal.AppInfoProvider(applicationContext),
                        new BatteryInfoProvider(applicationContext),
                        new WifiConnectivityChecker((android.net.wifi.WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE))),
                sharedPreferencesProvider.get(), databaseProvider, new UnitConverter()));
        // Built from singletons only, so it shares the uploader, the triggerer and the upload
        // facade with the heartbeat coordinator and the engine.
        heartbeatServiceProvider = DoubleCheck.provider(() -> new UploadCoordinator(uploaderProvider.get(),
                heartbeatTriggererProvider.get(), collectionControllerProvider.get()));

        // The engine itself, in its constructor's order.
        trackingRepository = DoubleCheck.provider(() -> {
            // Fetched once and passed to the state manager, the wake-lock controller, the
            // pipeline, the state inserter, the debug collector and DispatcherAwareDelegate, so
            // all of them act on one recording state machine.
            RecordingManagerImpl recordingManager = recordingManagerProvider.get();
            // A separate ActivityRecognition client is used here; the engine's
            // WakeupActivityManager gets another one of its own.
            com.dratetec.mobilesdk.sensorengine.internal.ActivityTransitionManager activityTransitionManager =
                    new com.dratetec.mobilesdk.sensorengine.internal.ActivityTransitionManager(applicationContext, buildMasterProvider.get(),
                            permissionCheckerProvider.get(), com.google.android.gms.location.ActivityRecognition.getClient(applicationContext));
            // The rotator closes files through the filter engine into the tick-file manager.
            // TickFileSync also holds the upload configuration and the upload facade.
            TickFileSync tickFileSync = new TickFileSync(new TickFileRotatorImpl(dispatcherProvider.get(),
                    filterEngineWrapperProvider.get(), tickFileManagerProvider.get()), uploadConfigProvider.get(),
                    collectionControllerProvider.get());
            // The driving state the SDK sets by hand: in OneCmt mode, where the SDK drives the recording, the
            // ONE_CMT mode takes its state transitions from it.
            DrivingStateHolder manualState = new DrivingStateHolder();
            // Checked once, when the engine is first built; because the provider is memoized, the
            // bridge coroutine is launched at most once, in the shared sensing scope. In other
            // recording modes the holder still goes to the engine, but nothing bridges it to the
            // state-change holder.
            if (engineConfiguration.getRecordingMode() instanceof api.RecordingMode.RecordingModeOneCmt) {
                ItemStateBridge bridge = new ItemStateBridge(manualState, stateChangerProvider.get());
                // launch passes the scope and a continuation to the block; bridge.run is a suspend
                // function called from Java with that continuation.
                kotlinx.coroutines.BuildersKt.launch(sensingScopeProvider.get(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> bridge.run(continuation));
            }
            // The argument order must match the engine constructor. recorder.get() and
            // sensorPlaybackProvider.get() are memoized, so the FlushTrigger and SuspendFlush
            // casts pass the same objects again, and each cast needs the object the mode selected
            // to implement that type. ShutdownActionsProvider is resolved with get() while the
            // engine is built.
            return new TrueMotionInternalEngine(
                    configurationHolderProvider.get(),
                    filterEngineWrapperProvider.get(),
                    new RecordingStateManagerImpl(recordingManager, engineConfiguration.getRecordingMode()),
                    new SafeForegroundController(buildMasterProvider.get(), new ProcessImportanceState(),
                            new BatteryOptimizationCheck((PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE), applicationContext),
                            activityTransitionManager,
                            new com.dratetec.mobilesdk.sensorengine.internal.LocationSource(applicationContext,
                                    permissionCheckerProvider.get(),
                                    com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(applicationContext)),
                            new DirectForegroundController(recorderProvider.get(),
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(applicationContext))),
                    lifecycle2.get(),
                    new WakeupActivityManager(applicationContext, buildMasterProvider.get(), permissionCheckerProvider.get(),
                            com.google.android.gms.location.ActivityRecognition.getClient(applicationContext)),
                    new WakeupBluetoothConnectivityManager(applicationContext),
                    new DelegatingProvider(crashEventChannelProvider.get(), dispatcherProvider.get()),
                    permissionsManagerProvider.get(),
                    new DispatcherAwareDelegate(recordingManager, dispatcherProvider.get()),
                    sensorPlaybackProvider.get(),
                    recorder.get(),
                    filterEngineManagerProvider.get(),
                    tickFileSync,
                    hardBrakeDetectorProvider.get(),
                    manualState,
                    new DailyHeartbeatScheduler(WorkManager.getInstance(applicationContext)),
                    new ShutdownActionsProvider(engineConfiguration::getRecordingMode, uploadSchedulerProvider,
                            () -> new TickFileUploadShutdown(collectionControllerProvider.get(), dispatcherProvider.get())).get(),
                    new UploaderScheduler(uploaderProvider.get(), collectionControllerProvider.get()),
                    tickUploadSchedulerProvider.get(),
                    new WakeLockControllerImpl(recordingManager, (PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE)),
                    new com.dratetec.mobilesdk.sensorengine.internal.DefaultCollectOnlyDataHandler(databaseProvider.get(), dispatcherProvider.get(),
                            com.dratetec.mobilesdk.sensorengine.internal.CollectionMode.ON),
                    (FlushTrigger) recorder.get(),
                    (SuspendFlush) sensorPlaybackProvider.get(),
                    new PipelineAssemblyImpl(recordingManager, collectorFlowsProvider.get(),
                            processorConfigBinderProvider.get(),
                            dispatcherProvider.get(), engineConfiguration),
                    new StateDataInserterImpl(recordingManager, collectorFlowsProvider.get(), dispatcherProvider.get()),
                    heartbeatCoordinatorProvider.get(),
                    drivingStateControllerProvider.get(),
                    sensingScopeProvider.get(),
                    new EngineLogoutDataReset(idProvider, collectionControllerProvider.get(), sharedPreferencesProvider.get()),
                    new TickFilePurgeScheduler(WorkManager.getInstance(applicationContext)),
                    sdkConfiguration,
                    new FilterConfigFactory(),
                    new com.dratetec.mobilesdk.sensorengine.internal.SensorFlowConfigApplierImpl(sdkConfiguration,
                            sensorFlowWrapperProvider, dispatcherProvider.get(), new GsonHolder(new Gson())),
                    new DebugInfoCollector(recordingManager, new ValueEmitter()),
                    new com.dratetec.mobilesdk.sensorengine.internal.MetricRecorderImpl(new TimeoutFlowProvider(timeProvider.get()),
                            new MetricsSink(sdkVersions)));
        });
    }
}
