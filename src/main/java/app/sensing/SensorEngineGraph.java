package app.sensing;

import android.content.Context;

import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.AlarmScheduler;
import com.dratetec.mobilesdk.sensorengine.internal.ConfigStore;
import com.dratetec.mobilesdk.sensorengine.internal.DatabaseMaintainer;
import com.dratetec.mobilesdk.sensorengine.internal.EventRepository;
import com.dratetec.mobilesdk.sensorengine.internal.NoSensorPlayback;
import com.dratetec.mobilesdk.sensorengine.internal.NoSensorRecorder;
import com.dratetec.mobilesdk.sensorengine.internal.ProcessMonitor;
import com.dratetec.mobilesdk.sensorengine.internal.SensorDataProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.SensorDataPurger;
import com.dratetec.mobilesdk.sensorengine.internal.SensorPlaybackImpl;
import com.dratetec.mobilesdk.sensorengine.internal.SensorRecorderImpl;
import com.dratetec.mobilesdk.sensorengine.internal.StateTimeoutProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.TickFileUploadFacadeImpl;
import com.dratetec.mobilesdk.sensorengine.internal.TimeSource;
import com.dratetec.mobilesdk.sensorengine.internal.TripRepository;
import com.dratetec.mobilesdk.sensorengine.internal.UploadClient;
import com.dratetec.mobilesdk.sensorengine.internal.UploadQueue;
import com.dratetec.mobilesdk.sensorengine.internal.WakeupGeofencePlanner;
import com.dratetec.mobilesdk.sensorengine.internal.WakeupManagerImpl;
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

/**
 * Dependency graph of the sensor engine: creates and links the providers of its components.
 */
public final class SensorEngineGraph {
    /**
     * The order of the assignments matters, not the order of these declarations. Every factory
     * receives a field's current value when it is constructed, so a field read before its own
     * assignment hands null into the graph. The fields from here to workerConfigProvider are
     * assigned only in finishInitialization and stay null until it runs.
     */
    public n8.a_2<SensorSampler> sensorSamplerProvider;
    public n8.a_2<InactivityDetector> inactivityDetectorProvider;
    public n8.a_2<RemoteConfig> remoteConfigProvider;
    public n8.a_2<SensorDataProcessor> dataProcessorProvider;
    public n8.a_2<DatabaseTable[]> databaseTablesProvider;
    public n8.a_2<SensorDataPurger> dataPurgerProvider;
    public n8.a_2<EngineWatchdog> engineWatchdogProvider;
    public n8.a_2<NotificationCleaner> notificationCleanerProvider;
    public n8.a_2<DatabaseMaintainer> databaseMaintainerProvider;
    public n8.a_2<Gson> reportGsonProvider;
    public n8.a_2<ConfigStore> configStoreProvider;
    public n8.a_2<Gson> configGsonProvider;
    public n8.a_2<ConfigPreferences> configPreferencesProvider;
    public n8.a_2<HeartbeatManager> heartbeatManagerProvider;
    public n8.a_2<PowerObserver> powerObserverProvider;
    public n8.a_2<SguMapping> sguMappingProvider;
    public n8.a_2<EngineNotifications> engineNotificationsProvider;
    public n8.a_2<InstallAnalyzer> installAnalyzerProvider;
    public TripleFactory versionFactory;
    public HubFactory versionHubFactory;
    public n8.a_2<SensorListObserver> sensorListObserverProvider;
    public n8.a_2<RecordingReader> recordingReaderProvider;
    public n8.a_2<AlarmScheduler> alarmSchedulerProvider;
    public n8.a_2<SensorEngineHandle> engineHandleProvider;
    public n8.a_2<EngineGuard> engineGuardProvider;
    public n8.a_2<VersionChecker> versionCheckerProvider;
    public n8.a_2<WorkerConfig> workerConfigProvider;
    public n8.a_2<UploadQueue> uploadQueueProvider;
    public n8.a_2<UploadClient> uploadClientProvider;
    public n8.a_2<TickFileUploadFacadeImpl> tickFileUploadFacadeImplProvider;
    public n8.a_2<UploadCoordinator> uploadCoordinatorProvider;
    public n8.a_2<sdk.SensingCoordinator> sensingCoordinatorProvider;
    public ServiceFactory recOwnerFactory;
    public n8.a_2<UploadMonitor> uploadMonitorProvider;
    public n8.a_2<sdk.TickFileUploadFacade> tickFileUploadFacadeProvider;
    public n8.a_2<HealthKeeper> healthKeeperProvider;
    public ComponentFactory stateBuilderFactory;
    public n8.a_2<StateBuilder> stateBuilderProvider;
    public n8.a_2<ProcessedDataUpload> processedDataUploadProvider;
    public n8.a_2<StateReader> stateReaderProvider;
    public n8.a_2<StateWriter> stateWriterProvider;
    public n8.a_2<EngineStatePublisher> engineStatePublisherProvider;
    public n8.a_2<DataRetentionManager> dataRetentionManagerProvider;
    public n8.a_2<RecorderSelector> recorderSelectorProvider;
    public n8.a_2<PlaybackSelector> playbackSelectorProvider;
    public n8.a_2<ProcessMonitor> processMonitorProvider;
    public n8.a_2<StateTimeoutProcessor> stateTimeoutProcessorProvider;
    /**
     * appContext holds the raw context. Graph consumers receive appContextProvider instead.
     */
    public final Context appContext;
    public n8.a_2<BuildMaster> buildMasterProvider;
    public n8.a_2<BuildMasterValues> buildMasterValuesProvider;
    public n8.a_2<SensorList> sensorListProvider;
    public a8.d appContextProvider;
    public n8.a_2<ApiId> apiIdProvider;
    public a8.d idProvider;
    public n8.a_2<kotlinx.coroutines.b0> defaultCoroutineDispatcherProvider;
    public n8.a_2<IdRepository> idRepositoryProvider;
    public n8.a_2<AppNotificationManager> appNotificationManagerProvider;
    public n8.a_2<RecOwner> recOwnerProvider;
    public n8.a_2<SensorMetaInfo> sensorMetaInfoProvider;
    public a8.d sensorConfigurationProvider;
    public n8.a_2<sdk.SensorIds> sensorIdsProvider;
    public n8.a_2<SensorKeys> sensorKeysProvider;
    public n8.a_2<SampleLibrarian> sampleLibrarianProvider;
    public n8.a_2<ApiGateway> apiGatewayProvider;
    public WrappingFactory apiFeaturesSyncFactory;
    public n8.a_2<ApiFeatures> apiFeaturesProvider;
    public n8.a_2<SensorDump> sensorDumpProvider;
    public n8.a_2<AppConfiguration> appConfigurationProvider;
    public n8.a_2<AutoSensingControllers> autoSensingControllersProvider;
    public n8.a_2<kotlinx.coroutines.b0> autoSensingCoroutineScopeProvider;
    public n8.a_2<SensorChecker> sensorCheckerProvider;
    public n8.a_2<SensorCapabilities> sensorCapabilitiesProvider;
    public n8.a_2<DeviceProfile> deviceProfileProvider;
    public DependencyFactory packageInfoFactory;
    public ModuleFactory preferencesFactory;
    public n8.a_2<ConnectivityMonitor> connectivityMonitorProvider;
    public n8.a_2<ConnectivityState> connectivityStateProvider;
    public n8.a_2<kotlinx.coroutines.b0> sensingScopeProvider;
    public n8.a_2<SensingJobTracker> sensingJobTrackerProvider;
    public n8.a_2<NoSensorRecorder> noSensorRecorderProvider;
    public n8.a_2<Gson> gsonProvider;
    public n8.a_2<SensorRecorderImpl> sensorRecorderImplProvider;
    public n8.a_2<sdk.SensorRecorder> sensorRecorderProvider;
    public n8.a_2<NoSensorPlayback> noSensorPlaybackProvider;
    public ContextBoundFactory playbackSourceFactory;
    public WiredFactory buildMasterReaderFactory;
    public ServiceFactory playbackClockFactory;
    public n8.a_2<PlaybackReaders> playbackReadersProvider;
    public n8.a_2<SensorPlaybackImpl> sensorPlaybackImplProvider;
    public n8.a_2<sdk.SensorPlayback> sensorPlaybackProvider;
    public n8.a_2<SensingEngine> sensingEngineProvider;
    public n8.a_2<SensingEngineStarter> sensingEngineStarterProvider;
    public a8.d sdkVersionsProvider;
    public DependencyFactory storageFactory;
    public n8.a_2<StorageMonitor> storageMonitorProvider;
    public n8.a_2<sdk.DeviceInfo> deviceInfoProvider;
    public JoinedFactory deviceInfoReaderFactory;
    public n8.a_2<StatusReport> statusReportProvider;
    public n8.a_2<StatusSource> statusSourceProvider;
    public ModuleFactory batteryFactory;
    public n8.a_2<BatteryStatus> batteryStatusProvider;
    public n8.a_2<PermissionStatus> permissionStatusProvider;
    public n8.a_2<StorageStatus> storageStatusProvider;
    public ContextBoundFactory locationFactory;
    public ContextBoundFactory motionFactory;
    public n8.a_2<LocationStatus> locationStatusProvider;
    public n8.a_2<PowerStatus> powerStatusProvider;
    public ContextBoundFactory connectivityFactory;
    public n8.a_2<NetworkStatus> networkStatusProvider;
    public ComponentFactory notificationFactory;
    public n8.a_2<NotificationStatus> notificationStatusProvider;
    public WiredFactory bluetoothFactory;
    public ContextBoundFactory bluetoothStateFactory;
    public n8.a_2<StatusCollector> statusCollectorProvider;
    public a8.d playbackSourceHandlerProvider;
    public a8.d buildMasterHandlerProvider;
    public a8.d defaultHandlerProvider;
    public a8.d lifecycleHandlerProvider;
    public a8.d clockHandlerProvider;
    public a8.d firstKeyHandlerProvider;
    public a8.d secondKeyHandlerProvider;
    public a8.d metaInfoHandlerProvider;
    public a8.d presetHandlerProvider;
    public n8.a_2<EngineState> engineStateProvider;
    public n8.a_2<StatusReport> engineStatusReportProvider;
    public WrappingFactory alarmFactory;
    public n8.a_2<WakeupGeofencePlanner> wakeupGeofencePlannerProvider;
    public n8.a_2<NotificationChannels> notificationChannelsProvider;
    public LayerFactory geofenceFactory;
    public PlatformFactory regionFactory;
    public n8.a_2<ActivityClient> activityClientProvider;
    public n8.a_2<ActivityTracker> activityTrackerProvider;
    public n8.a_2<StatusSource> engineStatusSourceProvider;
    public UnitFactory statusSourceReaderFactory;
    public n8.a_2<BatteryStatus> engineBatteryStatusProvider;
    public n8.a_2<EventLog> eventLogProvider;
    public BridgeFactory batteryLogFactory;
    public EngineFactory locationLogFactory;
    public JoinedFactory engineStateReaderFactory;
    public n8.a_2<NetworkStatus> engineNetworkStatusProvider;
    public TripleFactory networkLogFactory;
    public ListenerFactory statusListenerFactory;
    public n8.a_2<MetaInfoStore> metaInfoStoreProvider;
    public WiredFactory metaInfoReaderFactory;
    public n8.a_2<BluetoothScanner> bluetoothScannerProvider;
    public OutputFactory bluetoothOutputFactory;
    public ServiceFactory motionServiceFactory;
    public WrappingFactory wakeLockFactory;
    public SingleSourceFactory wakeLockHolderFactory;
    public MonitorFactory tripMonitorFactory;
    public LogBookFactory tripLogFactory;
    public PairedFactory statusPairFactory;
    public CompositeFactory statusCompositeFactory;
    public FacadeFactory tripFacadeFactory;
    public GaugeFactory gaugeFactory;
    public TripleFactory statusTripleFactory;
    public n8.a_2<LocationStatus> engineLocationStatusProvider;
    public LinkedFactory locationLinkFactory;
    public TripleFactory statusReaderFactory;
    public TripleFactory statusWatcherFactory;
    public TripleFactory statusObserverFactory;
    public StoreFactory engineStoreFactory;
    public AssemblyFactory engineAssemblyFactory;
    public FacadeFactory eventFacadeFactory;
    public n8.a_2<WorkQueue> workQueueProvider;
    public n8.a_2<BackgroundScheduler> backgroundSchedulerProvider;
    public ComponentFactory schedulerFactory;
    public HubFactory engineHubFactory;
    public WrappingFactory engineWrapperFactory;
    public EngineFactory eventEngineFactory;
    public JunctionFactory locationJunctionFactory;
    public TripleFactory statusTrackerFactory;
    public LinkedFactory batteryLinkFactory;
    public BridgeFactory batteryBridgeFactory;
    public n8.a_2<StatusHandlers> statusHandlersProvider;
    public n8.a_2<WakeupManagerImpl> wakeupManagerImplProvider;
    public BundleFactory wakeupBundleFactory;
    public AdvisorFactory wakeupAdvisorFactory;
    public HubFactory wakeupHubFactory;
    public n8.a_2<TripRepository> tripRepositoryProvider;
    public n8.a_2<EventRepository> eventRepositoryProvider;
    public n8.a_2<SensorEngineDatabase> databaseProvider;
    public n8.a_2<SensorFileDao> sensorFileDaoProvider;
    public n8.a_2<TickFileDao> tickFileDaoProvider;
    public n8.a_2<AlarmKeeper> alarmKeeperProvider;
    public n8.a_2<HttpHeaders> httpHeadersProvider;
    public n8.a_2<HttpClientHolder> httpClientHolderProvider;
    public a8.d httpInterceptorProvider;
    public n8.a_2<retrofit2.w_2> retrofitProvider;
    public CompositeFactory uploadServiceFactory;
    public a8.d uploadSettingsProvider;
    public n8.a_2<UploadManager> uploadManagerProvider;
    public n8.a_2<FileUploader> fileUploaderProvider;
    public n8.a_2<GeofenceRegistry> geofenceRegistryProvider;
    public n8.a_2<CapabilityReporter> capabilityReporterProvider;
    public n8.a_2<CheckerReporter> checkerReporterProvider;
    public n8.a_2<TimeSource> timeSourceProvider;
    public OutputFactory reportOutputFactory;
    public n8.a_2<EngineNotifier> engineNotifierProvider;
    public n8.a_2<ForegroundNotifier> foregroundNotifierProvider;
    public n8.a_2<NotificationBuilder> notificationBuilderProvider;
    public WiredFactory notificationWiringFactory;
    public a8.d remoteConfigSettingsProvider;
    public n8.a_2<TripCoordinator> tripCoordinatorProvider;
    public n8.a_2<TripFinisher> tripFinisherProvider;
    public StoreFactory uploadStoreFactory;
    public JunctionFactory uploadJunctionFactory;
    public n8.a_2<UploadScheduler> uploadSchedulerProvider;
    public n8.a_2<SguEventUploader> sguEventUploaderProvider;

    /**
     * No argument is checked here. Each of the seven is handed straight into the graph, and
     * applicationContext is also kept in appContext.
     */
    public SensorEngineGraph(Context applicationContext, okhttp3.t httpInterceptor,
                             sdk.ImportedApiKeyValue importedApiKeyValue,
                             SensorEngineConfiguration engineConfiguration,
                             sdk.UploadSettings uploadSettings,
                             sdk.RemoteConfigSettings remoteConfigSettings,
                             sdk.SdkVersions sdkVersions) {
        appContext = applicationContext;
        // buildMasterProvider is built first because a large number of later factories take it as
        // an input.
        buildMasterProvider = a8.b_2.a(BuildMasterFactory.InstanceHolder.INSTANCE);
        // Locals declared as the raw type n8.a_2 carry no element type, so the compiler does not
        // check what they provide when they are passed on. This one's only consumer is
        // buildMasterValuesProvider on the next line.
        n8.a_2 sdkFeaturesProvider = a8.b_2.a(SdkFeaturesFactory.InstanceHolder.INSTANCE);
        buildMasterValuesProvider = a8.b_2.a(new SingleSourceFactory(sdkFeaturesProvider, 8));
        sensorListProvider = a8.b_2.a(SensorListFactory.InstanceHolder.INSTANCE);
        // Constructor arguments enter the graph through a8.d.a rather than a8.b_2.a. The same
        // applies to importedApiKeyValue, engineConfiguration, sdkVersions, httpInterceptor,
        // uploadSettings and remoteConfigSettings.
        appContextProvider = a8.d.a(applicationContext);
        apiIdProvider = a8.b_2.a(new LinkedFactory(
                new PairedFactory(appContextProvider, new ContextBoundFactory(appContextProvider, 7))));
        idProvider = a8.d.a(importedApiKeyValue);
        defaultCoroutineDispatcherProvider = a8.b_2.a(DefaultDispatcherFactory.InstanceHolder.INSTANCE);
        idRepositoryProvider = a8.b_2.a(new WrappingFactory(
                new JoinedFactory(idProvider, defaultCoroutineDispatcherProvider, 2), 11));
        appNotificationManagerProvider = a8.b_2.a(new ModuleFactory(10));
        n8.a_2 appDispatcherProvider = a8.b_2.a(AppDispatcherFactory.InstanceHolder.INSTANCE);
        recOwnerProvider = a8.b_2.a(new TripleFactory(appContextProvider, appDispatcherProvider, 4));
        sensorMetaInfoProvider = a8.b_2.a(new ContextBoundFactory(
                new BridgeFactory(appNotificationManagerProvider, recOwnerProvider, 4), 14));
        sensorConfigurationProvider = a8.d.a(engineConfiguration);
        sensorIdsProvider = a8.b_2.a(new SingleSourceFactory(sensorConfigurationProvider, 10));
        sensorKeysProvider = a8.b_2.a(SensorKeysFactory.InstanceHolder.INSTANCE);
        sampleLibrarianProvider = a8.b_2.a(new ComponentFactory(10));
        apiGatewayProvider = a8.b_2.a(new WiredFactory(new SingleSourceFactory(sampleLibrarianProvider, 16), 7));
        // apiFeaturesSyncFactory is kept as a bare factory object and shared by
        // apiFeaturesProvider, playbackSourceFactory, statusSourceProvider and
        // permissionStatusProvider.
        apiFeaturesSyncFactory = new WrappingFactory(appContextProvider, 20);
        apiFeaturesProvider = a8.b_2.a(new ModuleFactory(new SingleSourceFactory(apiFeaturesSyncFactory, 1), 5));
        // All twelve sources take apiFeaturesProvider, some with sensorKeysProvider.
        // JunctionFactory is the only one that passes sensorKeysProvider first, and that order
        // belongs to its own parameter list.
        sensorDumpProvider = a8.b_2.a(new ModuleFactory(new SensorDumpSources(
                new BridgeFactory(apiFeaturesProvider, sensorKeysProvider, 5),
                new AssemblyFactory(apiFeaturesProvider, sensorKeysProvider, 4),
                new WiredFactory(apiFeaturesProvider, 20),
                new WiredFactory(apiFeaturesProvider, 5),
                new JunctionFactory(sensorKeysProvider, apiFeaturesProvider, 0),
                new ContextBoundFactory(apiFeaturesProvider, 0),
                new BridgeFactory(apiFeaturesProvider, sensorKeysProvider, 11),
                new EngineFactory(apiFeaturesProvider, sensorKeysProvider, 1),
                new ContextBoundFactory(apiFeaturesProvider, 2),
                new ServiceFactory(apiFeaturesProvider, 2),
                new WiredFactory(apiFeaturesProvider, 9),
                new ContextBoundFactory(apiFeaturesProvider, 12)), 1));
        // appConfigurationProvider must come before autoSensingControllersProvider, which is one
        // of the most widely shared inputs in this graph.
        appConfigurationProvider = a8.b_2.a(new ModuleFactory(0));
        autoSensingControllersProvider = a8.b_2.a(new ModuleFactory(
                new ContextBoundFactory(appConfigurationProvider, 15), 9));
        autoSensingCoroutineScopeProvider = a8.b_2.a(new ContextBoundFactory(autoSensingControllersProvider, 16));
        sensorCheckerProvider = a8.b_2.a(new BridgeFactory(apiFeaturesProvider, sensorConfigurationProvider, 10));
        sensorCapabilitiesProvider = a8.b_2.a(new EngineFactory(apiFeaturesProvider, sensorConfigurationProvider, 5));
        deviceProfileProvider = a8.b_2.a(new SingleSourceFactory(appContextProvider, 7));
        packageInfoFactory = new DependencyFactory(appContextProvider, 16);
        preferencesFactory = new ModuleFactory(appContextProvider, 6);
        n8.a_2 preferencesStoreProvider = a8.b_2.a(new ContextBoundFactory(
                new SingleSourceFactory(preferencesFactory, 11), 13));
        // packageInfoFactory and buildMasterProvider each reach ExtendedFactory twice: directly,
        // and again through the nested CompositeFactory.
        connectivityMonitorProvider = a8.b_2.a(new WrappingFactory(new ExtendedFactory(deviceProfileProvider,
                packageInfoFactory,
                new CompositeFactory(packageInfoFactory, preferencesStoreProvider, buildMasterProvider, 6),
                buildMasterProvider, 1), 0));
        connectivityStateProvider = a8.b_2.a(new WrappingFactory(connectivityMonitorProvider, 12));
        sensingScopeProvider = a8.b_2.a(new ComponentFactory(autoSensingControllersProvider, 8));
        sensingJobTrackerProvider = a8.b_2.a(new ModuleFactory(sensingScopeProvider, 8));
        noSensorRecorderProvider = a8.b_2.a(NoSensorRecorderFactory.InstanceHolder.INSTANCE);
        gsonProvider = a8.b_2.a(GsonFactory.InstanceHolder.INSTANCE);
        // One provider object, sensorRecorderImplProvider, is handed to sensorRecorderProvider,
        // handlerRegistryProvider and recorderSelectorProvider.
        sensorRecorderImplProvider = a8.b_2.a(new OutputFactory(new HybridFactory(preferencesFactory, gsonProvider, 1),
                autoSensingControllersProvider, sensorMetaInfoProvider, sensorConfigurationProvider, 0));
        // sensorRecorderProvider and recorderSelectorProvider are built from the same three inputs
        // in the same order (configuration, no-sensor, implementation) but through different
        // factory classes.
        sensorRecorderProvider = a8.b_2.a(new FacadeFactory(sensorConfigurationProvider, noSensorRecorderProvider,
                sensorRecorderImplProvider, 0));
        noSensorPlaybackProvider = a8.b_2.a(NoSensorPlaybackFactory.InstanceHolder.INSTANCE);
        playbackSourceFactory = new ContextBoundFactory(new AssemblyFactory(apiFeaturesSyncFactory), 1);
        buildMasterReaderFactory = new WiredFactory(buildMasterProvider, 17);
        playbackClockFactory = new ServiceFactory(buildMasterReaderFactory, 11);
        // Four of these eight sub-factories are built without inputs. The other four depend on
        // playbackSourceFactory, buildMasterReaderFactory and playbackClockFactory, which
        // therefore must already be set.
        playbackReadersProvider = a8.b_2.a(new PlaybackReadersFactory(
                new WrappingFactory(playbackSourceFactory, 6),
                new ComponentFactory(buildMasterReaderFactory, 12),
                new WiredFactory(),
                new DependencyFactory(11),
                new WrappingFactory(playbackClockFactory, 14),
                new ComponentFactory(4),
                new ServiceFactory(),
                new ContextBoundFactory()));
        sensorPlaybackImplProvider = a8.b_2.a(new SensorPlaybackImplFactory(playbackReadersProvider,
                new AssemblyFactory(preferencesFactory, gsonProvider, 3), autoSensingControllersProvider,
                sensorMetaInfoProvider, sensorConfigurationProvider));
        // The argument order differs from the recorder pair: here it is (configuration, no-sensor,
        // implementation), while playbackSelectorProvider passes (configuration, implementation,
        // no-sensor). Each order belongs to its own factory, so neither should be aligned with the
        // other.
        sensorPlaybackProvider = a8.b_2.a(new UnitFactory(sensorConfigurationProvider, noSensorPlaybackProvider,
                sensorPlaybackImplProvider, 3));
        // sensingEngineProvider draws on most of what is built above it (gateway, dump, scope,
        // checker, capabilities, connectivity, job tracker, recorder and playback). From here on
        // many providers take it as an input, so nothing it needs may move below this line.
        sensingEngineProvider = a8.b_2.a(new DependencyFactory(new SensingEngineFactory(apiGatewayProvider,
                sensorDumpProvider, autoSensingCoroutineScopeProvider, sensorCheckerProvider,
                sensorCapabilitiesProvider, connectivityStateProvider, sensingJobTrackerProvider,
                new FacadeFactory(sensorRecorderProvider, sensorPlaybackProvider, sensorConfigurationProvider, 3)), 2));
        sensingEngineStarterProvider = a8.b_2.a(new DependencyFactory(
                new BridgeFactory(sensingEngineProvider, sensorIdsProvider, 12), 4));
        sdkVersionsProvider = a8.d.a(sdkVersions);
        storageFactory = new DependencyFactory(appContextProvider, 13);
        storageMonitorProvider = a8.b_2.a(new ContextBoundFactory(new ModuleFactory(appContextProvider, 11), 18));
        n8.a_2 buildMasterSourceProvider = a8.b_2.a(new ServiceFactory(buildMasterProvider, 0));
        deviceInfoProvider = a8.b_2.a(new EngineFactory(deviceProfileProvider, buildMasterSourceProvider, 0));
        deviceInfoReaderFactory = new JoinedFactory(deviceInfoProvider, deviceProfileProvider, 3);
        statusReportProvider = a8.b_2.a(new SingleSourceFactory(new LayerFactory(storageMonitorProvider,
                packageInfoFactory, appConfigurationProvider, deviceInfoReaderFactory, 2), 18));
        statusSourceProvider = a8.b_2.a(new WrappingFactory(
                new JunctionFactory(apiFeaturesSyncFactory, appConfigurationProvider, 3), 1));
        batteryFactory = new ModuleFactory(appContextProvider, 4);
        batteryStatusProvider = a8.b_2.a(new ComponentFactory(
                new CompositeFactory(appContextProvider, appConfigurationProvider, batteryFactory, 4), 11));
        permissionStatusProvider = a8.b_2.a(new DependencyFactory(new WrappingFactory(apiFeaturesSyncFactory, 8), 1));
        storageStatusProvider = a8.b_2.a(new ModuleFactory(
                new TripleFactory(appContextProvider, storageFactory, appConfigurationProvider, 6), 15));
        locationFactory = new ContextBoundFactory(appContextProvider, 6);
        motionFactory = new ContextBoundFactory(appContextProvider, 17);
        locationStatusProvider = a8.b_2.a(new ModuleFactory(new BundleFactory(locationFactory, motionFactory,
                buildMasterProvider, deviceProfileProvider, deviceInfoReaderFactory, 0), 16));
        n8.a_2 powerSourceProvider = a8.b_2.a(new PairedFactory(locationFactory,
                new DependencyFactory(appContextProvider, 0), defaultCoroutineDispatcherProvider, 1));
        powerStatusProvider = a8.b_2.a(new ModuleFactory(powerSourceProvider, 13));
        connectivityFactory = new ContextBoundFactory(appContextProvider, 10);
        n8.a_2 networkSourceProvider = a8.b_2.a(new HubFactory(locationFactory, connectivityFactory,
                buildMasterProvider, deviceProfileProvider, defaultCoroutineDispatcherProvider, 3));
        networkStatusProvider = a8.b_2.a(new WrappingFactory(networkSourceProvider, 19));
        notificationFactory = new ComponentFactory(appContextProvider, 15);
        notificationStatusProvider = a8.b_2.a(new ComponentFactory(new EngineFactory(notificationFactory,
                new WrappingFactory(appContextProvider, 13), 3), 0));
        bluetoothFactory = new WiredFactory(appContextProvider, 8);
        bluetoothStateFactory = new ContextBoundFactory(connectivityFactory, 9);
        n8.a_2 bluetoothStatusProvider = a8.b_2.a(new WrappingFactory(new RelayFactory(bluetoothFactory,
                bluetoothStateFactory, deviceProfileProvider, buildMasterProvider, 1), 18));
        // StatusCollectorFactory takes ten status providers positionally. bluetoothStatusProvider
        // is a local, and this is its only use.
        statusCollectorProvider = a8.b_2.a(new StatusCollectorFactory(statusReportProvider, statusSourceProvider,
                batteryStatusProvider, permissionStatusProvider, storageStatusProvider, locationStatusProvider,
                powerStatusProvider, networkStatusProvider, notificationStatusProvider, bluetoothStatusProvider));
        // The handler providers are wrapped with a8.d.a, like the constructor arguments, not with
        // a8.b_2.a.
        playbackSourceHandlerProvider = a8.d.a(new MappingFactory(new KeyFactory(playbackSourceFactory)));
        buildMasterHandlerProvider = a8.d.a(new RegistryFactory(new support.FactoryAdapter(buildMasterReaderFactory)));
        defaultHandlerProvider = a8.d.a(new ReaderFactory(new com.google.android.gms.internal.location.c_2(3)));
        lifecycleHandlerProvider = a8.d.a(new WriterFactory(new androidx.lifecycle.v_2(4)));
        clockHandlerProvider = a8.d.a(new ChannelFactory(new MessageFactory(playbackClockFactory)));
        firstKeyHandlerProvider = a8.d.a(new IndexFactory(new KeyFactory(0)));
        secondKeyHandlerProvider = a8.d.a(new ValueFactory(new KeyFactory(1)));
        metaInfoHandlerProvider = a8.d.a(new PhaseFactory(new SignalFactory(sensorMetaInfoProvider)));
        presetHandlerProvider = a8.d.a(new ParserFactory(new presets.PresetFactory()));
        a8.d templateHandlerProvider = a8.d.a(new DecoderFactory(new templates.TemplateFactory()));
        // HandlerRegistryFactory needs statusCollectorProvider and sensorRecorderImplProvider to
        // exist already, plus the ten handler providers built just above.
        n8.a_2 handlerRegistryProvider = a8.b_2.a(new HandlerRegistryFactory(statusCollectorProvider,
                sensorRecorderImplProvider, playbackSourceHandlerProvider, buildMasterHandlerProvider,
                defaultHandlerProvider, lifecycleHandlerProvider, clockHandlerProvider, firstKeyHandlerProvider,
                secondKeyHandlerProvider, metaInfoHandlerProvider, presetHandlerProvider, templateHandlerProvider));
        // engineStateProvider fans out into many of the providers below:
        // engineStatusReportProvider, engineStatusSourceProvider, engineBatterySourceProvider,
        // engineNetworkStatusProvider, engineLocationStatusProvider and several locals. Those all
        // have to be built after this line.
        engineStateProvider = a8.b_2.a(new EngineStateFactory(sensorConfigurationProvider, statusCollectorProvider,
                playbackReadersProvider, handlerRegistryProvider));
        engineStatusReportProvider = a8.b_2.a(new DependencyFactory(engineStateProvider, 5));
        alarmFactory = new WrappingFactory(appContextProvider, 21);
        wakeupGeofencePlannerProvider = a8.b_2.a(new PlannerFactory(appContextProvider, storageFactory,
                engineStatusReportProvider, sensingEngineProvider, deviceInfoReaderFactory,
                autoSensingControllersProvider, alarmFactory, sdkVersionsProvider, buildMasterProvider));
        notificationChannelsProvider = a8.b_2.a(new JoinedFactory(notificationFactory, appContextProvider, 7));
        geofenceFactory = new LayerFactory(appContextProvider, buildMasterProvider, deviceProfileProvider,
                batteryFactory, 1);
        regionFactory = new PlatformFactory(appContextProvider, deviceProfileProvider, storageMonitorProvider,
                storageFactory);
        activityClientProvider = a8.b_2.a(new DependencyFactory(appContextProvider, 12));
        n8.a_2 activitySourceProvider = a8.b_2.a(new JoinedFactory(activityClientProvider,
                new ServiceFactory(appContextProvider, 10), 4));
        activityTrackerProvider = a8.b_2.a(new ActivityTrackerFactory(buildMasterProvider,
                notificationChannelsProvider, geofenceFactory, regionFactory, activitySourceProvider));
        // engineStatusSourceProvider and sensorMetaInfoProvider form the input pair for most
        // status factories below, so both must be set before any of them.
        engineStatusSourceProvider = a8.b_2.a(new WiredFactory(engineStateProvider, 13));
        statusSourceReaderFactory = new UnitFactory(engineStatusSourceProvider, sensorMetaInfoProvider);
        n8.a_2 engineBatterySourceProvider = a8.b_2.a(new WiredFactory(engineStateProvider, 3));
        engineBatteryStatusProvider = a8.b_2.a(new BridgeFactory(engineBatterySourceProvider, 1));
        eventLogProvider = a8.b_2.a(new ServiceFactory(new SingleSourceFactory(appContextProvider, 15), 4));
        batteryLogFactory = new BridgeFactory(engineBatteryStatusProvider, eventLogProvider, 6);
        locationLogFactory = new EngineFactory(locationFactory, eventLogProvider, 8);
        n8.a_2 engineStateSourceProvider = a8.b_2.a(new SingleSourceFactory(engineStateProvider, 3));
        engineStateReaderFactory = new JoinedFactory(engineStateSourceProvider, sensorMetaInfoProvider, 8);
        engineNetworkStatusProvider = a8.b_2.a(new WrappingFactory(engineStateProvider, 9));
        n8.a_2 clockProvider = a8.b_2.a(ClockFactory.InstanceHolder.INSTANCE);
        n8.a_2 clockSourceProvider = a8.b_2.a(new SingleSourceFactory(clockProvider, 9));
        networkLogFactory = new TripleFactory(engineNetworkStatusProvider, sensorMetaInfoProvider,
                clockSourceProvider, 12);
        statusListenerFactory = new ListenerFactory(engineStatusSourceProvider, sensorMetaInfoProvider);
        metaInfoStoreProvider = a8.b_2.a(new ContextBoundFactory(sensorMetaInfoProvider, 19));
        metaInfoReaderFactory = new WiredFactory(metaInfoStoreProvider, 12);
        // bluetoothStateReader is one bare factory object passed twice, to StoreFactory and inside
        // JoinedFactory.
        ServiceFactory bluetoothStateReader = new ServiceFactory(bluetoothStateFactory, 9);
        bluetoothScannerProvider = a8.b_2.a(new StoreFactory(bluetoothStateReader,
                new JoinedFactory(bluetoothStateReader, deviceProfileProvider, 5), 2));
        n8.a_2 bluetoothSourceProvider = a8.b_2.a(new ComponentFactory(new WiredFactory(bluetoothFactory, 0), 3));
        bluetoothOutputFactory = new OutputFactory(bluetoothScannerProvider, bluetoothSourceProvider,
                buildMasterProvider, deviceProfileProvider, 1);
        motionServiceFactory = new ServiceFactory(appContextProvider, 6);
        // motionStore is one bare factory object passed twice, directly and inside
        // AssemblyFactory.
        StoreFactory motionStore = new StoreFactory(motionServiceFactory, motionFactory, 4);
        n8.a_2 motionSamplesProvider = a8.b_2.a(new JoinedFactory(motionStore,
                new AssemblyFactory(motionStore, deviceProfileProvider, 6), 6));
        wakeLockFactory = new WrappingFactory(appContextProvider, 23);
        wakeLockHolderFactory = new SingleSourceFactory(wakeLockFactory, 6);
        tripMonitorFactory = new MonitorFactory(bluetoothOutputFactory, motionSamplesProvider, eventLogProvider,
                wakeLockHolderFactory, sensorMetaInfoProvider, buildMasterProvider);
        n8.a_2 tripLogSourceProvider = a8.b_2.a(new WiredFactory(engineStateProvider, 19));
        tripLogFactory = new LogBookFactory(tripMonitorFactory, engineStatusReportProvider, sensorMetaInfoProvider,
                tripLogSourceProvider, eventLogProvider);
        statusPairFactory = new PairedFactory(engineStatusSourceProvider, sensorMetaInfoProvider);
        statusCompositeFactory = new CompositeFactory(engineStatusSourceProvider, sensorMetaInfoProvider);
        tripFacadeFactory = new FacadeFactory(tripMonitorFactory, engineStatusReportProvider,
                sensorMetaInfoProvider, 2);
        gaugeFactory = new GaugeFactory(new ComponentFactory(sensorMetaInfoProvider, 14),
                engineStatusReportProvider, sensorMetaInfoProvider);
        statusTripleFactory = new TripleFactory(engineStatusSourceProvider, sensorMetaInfoProvider, 1);
        engineLocationStatusProvider = a8.b_2.a(new DependencyFactory(engineStateProvider, 10));
        locationLinkFactory = new LinkedFactory(engineLocationStatusProvider, sensorMetaInfoProvider, 2);
        // statusReaderFactory, statusWatcherFactory, statusObserverFactory, statusTripleFactory
        // and statusTrackerFactory share the same class and inputs and differ only in the trailing
        // number. Keep each number with its field when moving lines.
        statusReaderFactory = new TripleFactory(engineStatusSourceProvider, sensorMetaInfoProvider, 11);
        statusWatcherFactory = new TripleFactory(engineStatusSourceProvider, sensorMetaInfoProvider, 0);
        statusObserverFactory = new TripleFactory(engineStatusSourceProvider, sensorMetaInfoProvider, 3);
        n8.a_2 engineStoreSourceProvider = a8.b_2.a(new ServiceFactory(engineStateProvider, 13));
        engineStoreFactory = new StoreFactory(engineStoreSourceProvider, sensorMetaInfoProvider, 6);
        n8.a_2 engineAssemblySourceProvider = a8.b_2.a(new WrappingFactory(engineStateProvider, 7));
        engineAssemblyFactory = new AssemblyFactory(engineAssemblySourceProvider, sensorMetaInfoProvider, 0);
        n8.a_2 eventSourceProvider = a8.b_2.a(new DependencyFactory(engineStateProvider, 17));
        eventFacadeFactory = new FacadeFactory(eventLogProvider, eventSourceProvider, sensorMetaInfoProvider, 4);
        workQueueProvider = a8.b_2.a(new ComponentFactory(16));
        backgroundSchedulerProvider = a8.b_2.a(new ComponentFactory(new ModuleFactory(appContextProvider, 7), 18));
        schedulerFactory = new ComponentFactory(appContextProvider, 13);
        // engineRuleFactory is a local bare factory whose only use is engineHubFactory.
        SingleSourceFactory engineRuleFactory = new SingleSourceFactory(new RuleFactory(sensorMetaInfoProvider,
                backgroundSchedulerProvider, new SingleSourceFactory(schedulerFactory, 0), buildMasterProvider), 14);
        engineHubFactory = new HubFactory(sensingEngineProvider, sensorMetaInfoProvider, alarmFactory,
                workQueueProvider, engineRuleFactory, 4);
        engineWrapperFactory = new WrappingFactory(sensingEngineProvider, 3);
        eventEngineFactory = new EngineFactory(sensorMetaInfoProvider, eventLogProvider, 6);
        locationJunctionFactory = new JunctionFactory(engineLocationStatusProvider, sensorMetaInfoProvider, 1);
        statusTrackerFactory = new TripleFactory(engineStatusSourceProvider, sensorMetaInfoProvider, 9);
        n8.a_2 batterySourceProvider = a8.b_2.a(new DependencyFactory(18));
        // batteryJunction is shared by batteryLinkFactory and batteryBridgeFactory.
        JunctionFactory batteryJunction = new JunctionFactory(sensorMetaInfoProvider, batterySourceProvider, 8);
        batteryLinkFactory = new LinkedFactory(engineBatteryStatusProvider, batteryJunction, 0);
        batteryBridgeFactory = new BridgeFactory(engineBatteryStatusProvider, batteryJunction, 2);
        // motionWakeProvider is consumed only by the last two arguments of StatusHandlersFactory.
        n8.a_2 motionWakeProvider = a8.b_2.a(new WiredFactory(
                new UnitFactory(motionServiceFactory, deviceProfileProvider, wakeLockFactory, 2), 18));
        // StatusHandlersFactory takes 29 positional arguments, and several have the same declared
        // type (five TripleFactory, three LinkedFactory, two FacadeFactory). A swap of two
        // same-typed arguments still compiles but wires the wrong component, so keep this list in
        // step with the factory's parameter order.
        statusHandlersProvider = a8.b_2.a(new StatusHandlersFactory(statusSourceReaderFactory, batteryLogFactory,
                locationLogFactory, engineStateReaderFactory, networkLogFactory, statusListenerFactory,
                metaInfoReaderFactory, tripLogFactory, statusPairFactory, statusCompositeFactory, tripFacadeFactory,
                gaugeFactory, statusTripleFactory, locationLinkFactory, statusReaderFactory, statusWatcherFactory,
                statusObserverFactory, engineStoreFactory, engineAssemblyFactory, eventFacadeFactory,
                engineHubFactory, engineWrapperFactory, eventEngineFactory, locationJunctionFactory,
                statusTrackerFactory, batteryLinkFactory, batteryBridgeFactory,
                new CompositeFactory(motionWakeProvider, sensorMetaInfoProvider, sensingEngineProvider, 7),
                new LinkedFactory(motionWakeProvider, sensingEngineProvider, 4)));
        // wakeupManagerImplProvider needs statusHandlersProvider, so it cannot move above that
        // assignment.
        wakeupManagerImplProvider = a8.b_2.a(new BridgeFactory(defaultCoroutineDispatcherProvider,
                statusHandlersProvider, 0));
        wakeupBundleFactory = new BundleFactory(sdkVersionsProvider, sensingEngineProvider,
                wakeupGeofencePlannerProvider, activityTrackerProvider, wakeupManagerImplProvider, 1);
        wakeupAdvisorFactory = new AdvisorFactory(appContextProvider, deviceInfoReaderFactory, batteryFactory,
                autoSensingControllersProvider, sdkVersionsProvider, sensingEngineProvider, buildMasterProvider);
        wakeupHubFactory = new HubFactory(autoSensingControllersProvider, sdkVersionsProvider, sensingEngineProvider,
                appContextProvider, schedulerFactory, 1);
        n8.a_2 eventStreamProvider = a8.b_2.a(EventStreamFactory.InstanceHolder.INSTANCE);
        n8.a_2 tripEventsProvider = a8.b_2.a(new WrappingFactory(new EventFactory(alarmFactory,
                deviceProfileProvider, connectivityMonitorProvider, eventStreamProvider, buildMasterProvider, 1), 2));
        tripRepositoryProvider = a8.b_2.a(new BundleFactory(locationFactory, sensingEngineProvider,
                autoSensingControllersProvider, tripEventsProvider));
        eventRepositoryProvider = a8.b_2.a(new WrappingFactory(tripRepositoryProvider, 5));
        // The database builder has no inputs. Its only consumer is databaseProvider.
        n8.a_2 databaseBuilderProvider = a8.b_2.a(new WrappingFactory());
        // databaseProvider feeds sensorFileSourceProvider, tickFileSourceProvider,
        // uploadSourceProvider, uploadCleanupProvider and tripCoordinatorProvider here. It also
        // feeds uploadQueueSourceProvider, databaseTablesProvider, databaseMaintainerProvider and
        // dataRetentionManagerProvider in finishInitialization, so it must be assigned in the
        // constructor.
        databaseProvider = a8.b_2.a(new StoreFactory(appContextProvider, databaseBuilderProvider, 3));
        n8.a_2 sensorFileSourceProvider = a8.b_2.a(new ServiceFactory(databaseProvider, 16));
        sensorFileDaoProvider = a8.b_2.a(new WiredFactory(sensorFileSourceProvider, 2));
        n8.a_2 tickFileSourceProvider = a8.b_2.a(new WiredFactory(databaseProvider, 16));
        tickFileDaoProvider = a8.b_2.a(new ComponentFactory(tickFileSourceProvider, 17));
        // This alarmSourceProvider is a constructor local. finishInitialization declares its own,
        // built from alarmFactory.
        n8.a_2 alarmSourceProvider = a8.b_2.a(new PairedFactory(idRepositoryProvider, backgroundSchedulerProvider,
                wakeLockHolderFactory, 4));
        alarmKeeperProvider = a8.b_2.a(new ContextBoundFactory(alarmSourceProvider, 5));
        httpHeadersProvider = a8.b_2.a(HttpHeadersFactory.InstanceHolder.INSTANCE);
        n8.a_2 httpLoggerProvider = a8.b_2.a(HttpLoggerFactory.InstanceHolder.INSTANCE);
        n8.a_2 httpClientBuilderProvider = a8.b_2.a(new ContextBoundFactory(
                new EngineFactory(httpHeadersProvider, httpLoggerProvider, 7), 4));
        n8.a_2 httpClientProvider = a8.b_2.a(new DependencyFactory(httpClientBuilderProvider, 19));
        httpClientHolderProvider = a8.b_2.a(new ComponentFactory(httpClientProvider, 1));
        httpInterceptorProvider = a8.d.a(httpInterceptor);
        n8.a_2 jsonConverterProvider = a8.b_2.a(JsonConverterFactory.InstanceHolder.INSTANCE);
        // retrofitProvider combines the constructor's httpInterceptor with the engine
        // configuration and the JSON converter. Three upload API locals, here and in
        // finishInitialization, are derived from it.
        retrofitProvider = a8.b_2.a(new UnitFactory(httpInterceptorProvider, sensorConfigurationProvider,
                jsonConverterProvider, 1));
        // This uploadApiProvider feeds uploadServiceFactory only. The uploadApiProvider in
        // finishInitialization is a different object built from retrofitProvider through
        // ModuleFactory.
        n8.a_2 uploadApiProvider = a8.b_2.a(new DependencyFactory(retrofitProvider, 7));
        uploadServiceFactory = new CompositeFactory(uploadApiProvider, backgroundSchedulerProvider,
                wakeLockHolderFactory, 5);
        uploadSettingsProvider = a8.d.a(uploadSettings);
        n8.a_2 uploadSourceProvider = a8.b_2.a(new CompositeFactory(uploadServiceFactory, uploadSettingsProvider,
                databaseProvider, 9));
        uploadManagerProvider = a8.b_2.a(new ServiceFactory(uploadSourceProvider, 3));
        n8.a_2 uploadCleanupProvider = a8.b_2.a(new TripleFactory(databaseProvider, metaInfoStoreProvider,
                appNotificationManagerProvider, 2));
        n8.a_2 fileUploadSourceProvider = a8.b_2.a(new FileUploaderFactory(sensorFileDaoProvider,
                tickFileDaoProvider, alarmKeeperProvider, httpClientHolderProvider, uploadManagerProvider,
                idRepositoryProvider, uploadCleanupProvider, autoSensingControllersProvider));
        fileUploaderProvider = a8.b_2.a(new SingleSourceFactory(fileUploadSourceProvider, 4));
        geofenceRegistryProvider = a8.b_2.a(new ServiceFactory(appContextProvider, 5));
        capabilityReporterProvider = a8.b_2.a(new WiredFactory(sensorCapabilitiesProvider, 11));
        checkerReporterProvider = a8.b_2.a(new ModuleFactory(sensorCheckerProvider, 2));
        timeSourceProvider = a8.b_2.a(new DependencyFactory(defaultCoroutineDispatcherProvider, 14));
        reportOutputFactory = new OutputFactory(buildMasterValuesProvider, capabilityReporterProvider,
                checkerReporterProvider, timeSourceProvider, 2);
        engineNotifierProvider = a8.b_2.a(new SingleSourceFactory(new WiredFactory(sensingEngineProvider, 14), 5));
        n8.a_2 foregroundSourceProvider = a8.b_2.a(new ServiceFactory(
                new JunctionFactory(appContextProvider, schedulerFactory, 2), 1));
        foregroundNotifierProvider = a8.b_2.a(new JunctionFactory(
                new EngineFactory(schedulerFactory, foregroundSourceProvider, 11)));
        notificationBuilderProvider = a8.b_2.a(new JoinedFactory(
                new WrappingFactory(new ServiceFactory(appContextProvider, 14), 17)));
        notificationWiringFactory = new WiredFactory(
                new JunctionFactory(buildMasterProvider, deviceProfileProvider, 4), 6);
        remoteConfigSettingsProvider = a8.d.a(remoteConfigSettings);
        // noticeProvider is consumed only by the trip planner built next.
        n8.a_2 noticeProvider = a8.b_2.a(new ModuleFactory(new NoticeFactory(engineNotifierProvider,
                notificationChannelsProvider, foregroundNotifierProvider, notificationBuilderProvider,
                notificationWiringFactory, remoteConfigSettingsProvider, sensorKeysProvider), 3));
        n8.a_2 tripPlanProvider = a8.b_2.a(new ServiceFactory(new PlannerFactory(sensorMetaInfoProvider,
                deviceProfileProvider, packageInfoFactory, connectivityMonitorProvider, buildMasterProvider,
                geofenceRegistryProvider, reportOutputFactory, noticeProvider, backgroundSchedulerProvider,
                eventLogProvider, wakeLockHolderFactory), 12));
        tripCoordinatorProvider = a8.b_2.a(new WrappingFactory(new TripCoordinatorFactory(eventRepositoryProvider,
                autoSensingControllersProvider, sensingEngineProvider, sensorMetaInfoProvider, fileUploaderProvider,
                tripPlanProvider, alarmFactory, databaseProvider, appNotificationManagerProvider), 4));
        // tripFinisherProvider is consumed in finishInitialization by uploadCoordinatorProvider.
        tripFinisherProvider = a8.b_2.a(new SingleSourceFactory(tripRepositoryProvider, 2));
        uploadStoreFactory = new StoreFactory(appContextProvider, autoSensingControllersProvider, 5);
        uploadJunctionFactory = new JunctionFactory(appContextProvider, autoSensingControllersProvider, 7);
        uploadSchedulerProvider = a8.b_2.a(new DependencyFactory(
                new SingleSourceFactory(sensorConfigurationProvider, 12), 3));
        sguEventUploaderProvider = a8.b_2.a(new DependencyFactory(uploadSchedulerProvider, 6));
        // finishInitialization has to stay the last statement. It reads fields set above
        // (databaseProvider, retrofitProvider, sensingEngineProvider, uploadStoreFactory,
        // sguEventUploaderProvider and others), and any field still null at that point would be
        // captured as null by the factories built there.
        finishInitialization();
    }

    /**
     * Second part of the wiring, run at the end of the constructor.
     */
    public final void finishInitialization() {
        // finishInitialization is public and reassigns every field it touches. Calling it a second
        // time would replace those providers with new objects, so holders of the earlier ones and
        // readers of the fields would no longer share them. The locals named uploadApiProvider and
        // alarmSourceProvider here are not the same-named locals of the constructor: both are
        // built from different factories.
        n8.a_2 uploadQueueSourceProvider = a8.b_2.a(new ComponentFactory(databaseProvider, 5));
        // uploadQueueProvider joins uploadStoreFactory, uploadJunctionFactory and
        // sguEventUploaderProvider from the constructor with a database-backed source. It feeds
        // tickUploadSourceProvider, tickFileUploadFacadeImplProvider, uploadMonitorProvider and
        // dataRetentionManagerProvider, which all follow.
        uploadQueueProvider = a8.b_2.a(new RelayFactory(uploadStoreFactory, uploadJunctionFactory,
                sguEventUploaderProvider, uploadQueueSourceProvider, 2));
        n8.a_2 uploadApiProvider = a8.b_2.a(new ModuleFactory(retrofitProvider, 12));
        uploadClientProvider = a8.b_2.a(new JoinedFactory(idProvider, uploadApiProvider, 0));
        n8.a_2 tickUploadApiProvider = a8.b_2.a(new ContextBoundFactory(retrofitProvider, 3));
        TripleFactory tickUploadFactory = new TripleFactory(sensorIdsProvider, uploadClientProvider,
                new ContextBoundFactory(tickUploadApiProvider, 11), 7);
        n8.a_2 tickUploadSourceProvider = a8.b_2.a(new ExtendedFactory(autoSensingControllersProvider,
                uploadQueueProvider, tickUploadFactory, uploadSettingsProvider, 0));
        // This TripleFactory call takes two arguments, whereas most others take three inputs and a
        // number. The argument count selects a different constructor.
        tickFileUploadFacadeImplProvider = a8.b_2.a(new TripleFactory(tickUploadSourceProvider,
                new HybridFactory(uploadQueueProvider, sensorMetaInfoProvider, 4)));
        uploadCoordinatorProvider = a8.b_2.a(new TripleFactory(fileUploaderProvider, tripFinisherProvider,
                tickFileUploadFacadeImplProvider, 10));
        sensingCoordinatorProvider = a8.b_2.a(new SensingCoordinatorFactory(sensingEngineProvider,
                sensingEngineStarterProvider, tripCoordinatorProvider, sensorCheckerProvider,
                sensorCapabilitiesProvider, uploadCoordinatorProvider, defaultCoroutineDispatcherProvider));
        // recOwnerFactory is a bare factory object used by both EngineApiFactory and
        // EngineInternalsFactory.
        recOwnerFactory = new ServiceFactory(recOwnerProvider, 15);
        uploadMonitorProvider = a8.b_2.a(new PairedFactory(autoSensingControllersProvider, recOwnerProvider,
                uploadQueueProvider, 0));
        tickFileUploadFacadeProvider = a8.b_2.a(new FacadeFactory(uploadMonitorProvider, uploadSchedulerProvider,
                tickFileUploadFacadeImplProvider, 1));
        // healthKeeperProvider has no inputs. It is shared by both API factories and the
        // BridgeFactory inside EngineInternalsFactory.
        healthKeeperProvider = a8.b_2.a(HealthKeeperFactory.InstanceHolder.INSTANCE);
        stateBuilderFactory = new ComponentFactory(appContextProvider, 2);
        stateBuilderProvider = a8.b_2.a(new DependencyFactory(new WrappingFactory(stateBuilderFactory, 16), 15));
        processedDataUploadProvider = a8.b_2.a(new ProcessedDataUploadFactory(sensorIdsProvider,
                new TripleFactory(fileUploaderProvider, tickFileUploadFacadeImplProvider,
                        autoSensingControllersProvider, 8),
                new HybridFactory(tickFileUploadFacadeImplProvider, autoSensingControllersProvider, 2)));
        stateReaderProvider = a8.b_2.a(new StoreFactory(stateBuilderFactory, defaultCoroutineDispatcherProvider, 1));
        stateWriterProvider = a8.b_2.a(new JunctionFactory(stateBuilderFactory, defaultCoroutineDispatcherProvider, 6));
        engineStatePublisherProvider = a8.b_2.a(new SingleSourceFactory(
                new BridgeFactory(sensingEngineProvider, notificationFactory, 9), 17));
        dataRetentionManagerProvider = a8.b_2.a(new WrappingFactory(new DataRetentionFactory(
                sensingEngineStarterProvider, databaseProvider, sensorMetaInfoProvider,
                autoSensingControllersProvider, stateReaderProvider, stateWriterProvider, uploadQueueProvider,
                uploadMonitorProvider), 15));
        recorderSelectorProvider = a8.b_2.a(new ListenerFactory(sensorConfigurationProvider, noSensorRecorderProvider,
                sensorRecorderImplProvider, 2));
        playbackSelectorProvider = a8.b_2.a(new TripleFactory(sensorConfigurationProvider,
                sensorPlaybackImplProvider, noSensorPlaybackProvider, 14));
        // These four are declared at the top of the class but assigned here. Together with the
        // providers up to databaseMaintainerProvider, they must exist before JobSetFactory
        // collects them.
        processMonitorProvider = a8.b_2.a(new HybridFactory(recOwnerProvider, sensingScopeProvider, 3));
        stateTimeoutProcessorProvider = a8.b_2.a(new LinkedFactory(sensorMetaInfoProvider, sensingScopeProvider, 1));
        sensorSamplerProvider = a8.b_2.a(new ModuleFactory(sensingScopeProvider, 14));
        inactivityDetectorProvider = a8.b_2.a(new ComponentFactory(sensingScopeProvider, 9));
        remoteConfigProvider = a8.b_2.a(new HybridFactory(appContextProvider, remoteConfigSettingsProvider, 5));
        // processorJobsProvider goes through a8.d.a like the constructor arguments, wrapping a
        // holder object rather than a plain factory.
        a8.d processorJobsProvider = a8.d.a(new ProcessorJobsHolder(new ProcessorJobsFactory(
                buildMasterValuesProvider, connectivityMonitorProvider, sensingJobTrackerProvider,
                idRepositoryProvider, eventLogProvider, sensorMetaInfoProvider, timeSourceProvider)));
        dataProcessorProvider = a8.b_2.a(new BundleFactory(buildMasterValuesProvider, timeSourceProvider,
                remoteConfigProvider, processorJobsProvider, sensingScopeProvider, 2));
        databaseTablesProvider = a8.b_2.a(new DependencyFactory(databaseProvider, 9));
        // This alarmSourceProvider is distinct from the constructor local of the same name. It
        // feeds purgeSourceProvider only.
        n8.a_2 alarmSourceProvider = a8.b_2.a(new WiredFactory(alarmFactory, 1));
        n8.a_2 purgeSourceProvider = a8.b_2.a(new CompositeFactory(databaseTablesProvider, sensorMetaInfoProvider,
                alarmSourceProvider, 8));
        dataPurgerProvider = a8.b_2.a(new StoreFactory(sensingScopeProvider, purgeSourceProvider, 0));
        engineWatchdogProvider = a8.b_2.a(new CompositeFactory(sensingScopeProvider, sensingEngineProvider,
                sampleLibrarianProvider, 3));
        notificationCleanerProvider = a8.b_2.a(new EngineFactory(appNotificationManagerProvider,
                sensingScopeProvider, 4));
        databaseMaintainerProvider = a8.b_2.a(new EngineFactory(databaseProvider, sensingScopeProvider, 9));
        reportGsonProvider = a8.b_2.a(ReportGsonFactory.InstanceHolder.INSTANCE);
        n8.a_2 reportFormatProvider = a8.b_2.a(ReportFormatFactory.InstanceHolder.INSTANCE);
        configStoreProvider = a8.b_2.a(new LayerFactory(recOwnerProvider,
                new BridgeFactory(reportGsonProvider, reportFormatProvider, 7), sensingScopeProvider));
        configGsonProvider = a8.b_2.a(ConfigGsonFactory.InstanceHolder.INSTANCE);
        configPreferencesProvider = a8.b_2.a(new PlatformFactory(appContextProvider, new RelayFactory(
                sensingScopeProvider, recOwnerProvider, timeSourceProvider, configGsonProvider, 0)));
        // JobSetFactory gathers eleven jobs on sensingScopeProvider; the last one is built inline.
        // heartbeatManagerProvider depends on the result, so this block must stay above it.
        n8.a_2 sensingJobsProvider = a8.b_2.a(new JobSetFactory(processMonitorProvider,
                stateTimeoutProcessorProvider, sensorSamplerProvider, inactivityDetectorProvider,
                dataProcessorProvider, dataPurgerProvider, engineWatchdogProvider, notificationCleanerProvider,
                databaseMaintainerProvider, configStoreProvider,
                new EngineFactory(sensingScopeProvider, configPreferencesProvider, 10)));
        heartbeatManagerProvider = a8.b_2.a(new SingleSourceFactory(new EventFactory(sensingEngineProvider,
                statusHandlersProvider, sensingJobsProvider, autoSensingControllersProvider,
                sensorConfigurationProvider, 0), 13));
        powerObserverProvider = a8.b_2.a(new WiredFactory(new CompositeFactory(sensingEngineProvider,
                statusHandlersProvider, autoSensingControllersProvider, 1), 15));
        sguMappingProvider = a8.b_2.a(new WrappingFactory(new HubFactory(sensingEngineProvider,
                statusHandlersProvider, stateReaderProvider, stateWriterProvider, autoSensingControllersProvider,
                0), 22));
        engineNotificationsProvider = a8.b_2.a(new ServiceFactory(new CompositeFactory(idProvider,
                tickFileUploadFacadeImplProvider, alarmFactory, 0), 7));
        installAnalyzerProvider = a8.b_2.a(new ComponentFactory(stateBuilderFactory, 6));
        // versionFactory is shared by versionHubFactory, EngineApiFactory and
        // EngineInternalsFactory, so it has to be set before all three.
        versionFactory = new TripleFactory(sensorConfigurationProvider);
        versionHubFactory = new HubFactory(recOwnerProvider, sensorConfigurationProvider, sdkVersionsProvider,
                versionFactory, autoSensingControllersProvider, 2);
        sensorListObserverProvider = a8.b_2.a(new EngineFactory(sensingEngineProvider, sensorListProvider, 2));
        recordingReaderProvider = a8.b_2.a(new WiredFactory(sensorMetaInfoProvider, 10));
        n8.a_2 recordingFormatProvider = a8.b_2.a(RecordingFormatFactory.InstanceHolder.INSTANCE);
        alarmSchedulerProvider = a8.b_2.a(new HybridFactory(recordingReaderProvider, recordingFormatProvider, 0));
        // EngineApiFactory gets 36 positional arguments, many of the same raw type n8.a_2, so a
        // reordering is not caught by the compiler. It stays an unwrapped local whose only
        // consumer is engineHandleProvider.
        EngineApiFactory engineApiFactory = new EngineApiFactory(sensorKeysProvider, recOwnerProvider,
                sensingEngineStarterProvider, wakeupBundleFactory, wakeupGeofencePlannerProvider,
                wakeupAdvisorFactory, wakeupHubFactory, buildMasterValuesProvider, deviceInfoProvider,
                sensingCoordinatorProvider, sensorPlaybackProvider, sensorRecorderProvider, recOwnerFactory,
                tickFileUploadFacadeProvider, timeSourceProvider, healthKeeperProvider, stateBuilderProvider,
                processedDataUploadProvider, stateReaderProvider, stateWriterProvider, engineStatePublisherProvider,
                dataRetentionManagerProvider, recorderSelectorProvider, playbackSelectorProvider,
                heartbeatManagerProvider, powerObserverProvider, tripCoordinatorProvider, sguMappingProvider,
                defaultCoroutineDispatcherProvider, engineNotificationsProvider, installAnalyzerProvider,
                sdkVersionsProvider, versionFactory, versionHubFactory, sensorListObserverProvider,
                alarmSchedulerProvider);
        // EngineInternalsFactory repeats many of the inputs given to EngineApiFactory. The two
        // lists are separate, so a change to a shared input has to be made in both. Its only
        // consumer is engineHandleProvider.
        EngineInternalsFactory engineInternalsFactory = new EngineInternalsFactory(sensorKeysProvider,
                recOwnerProvider, buildMasterValuesProvider, deviceInfoProvider, sensingCoordinatorProvider,
                sensorPlaybackProvider, sensorRecorderProvider, recOwnerFactory, tickFileUploadFacadeProvider,
                timeSourceProvider, healthKeeperProvider, engineNotificationsProvider, installAnalyzerProvider,
                sdkVersionsProvider, versionFactory, sensingEngineProvider, processedDataUploadProvider,
                heartbeatManagerProvider, new BridgeFactory(healthKeeperProvider, sampleLibrarianProvider, 8),
                new ConfigUpdaterFactory(sdkVersionsProvider, configPreferencesProvider,
                        autoSensingControllersProvider, new ComponentFactory(configGsonProvider, 7)),
                defaultCoroutineDispatcherProvider, playbackSelectorProvider);
        // engineHandleProvider joins both API factories through ListenerFactory and adds
        // configuration, keys, SDK versions and auto-sensing controllers.
        engineHandleProvider = a8.b_2.a(new AssemblyFactory(new LayerFactory(
                new ListenerFactory(sensorIdsProvider, engineApiFactory, engineInternalsFactory, 0),
                sensorConfigurationProvider, sensorKeysProvider, sdkVersionsProvider, 3),
                autoSensingControllersProvider, 2));
        engineGuardProvider = a8.b_2.a(new DependencyFactory(sensorConfigurationProvider, 8));
        versionCheckerProvider = a8.b_2.a(new AssemblyFactory(sdkVersionsProvider));
        n8.a_2 workerConfigSourceProvider = a8.b_2.a(WorkerConfigFactory.InstanceHolder.INSTANCE);
        workerConfigProvider = a8.b_2.a(new BridgeFactory(workerConfigSourceProvider, 3));
    }
}
