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
    public javax.inject.Provider<SensorSampler> sensorSamplerProvider;
    public javax.inject.Provider<InactivityDetector> inactivityDetectorProvider;
    public javax.inject.Provider<RemoteConfig> remoteConfigProvider;
    public javax.inject.Provider<SensorDataProcessor> dataProcessorProvider;
    public javax.inject.Provider<DatabaseTable[]> databaseTablesProvider;
    public javax.inject.Provider<SensorDataPurger> dataPurgerProvider;
    public javax.inject.Provider<EngineWatchdog> engineWatchdogProvider;
    public javax.inject.Provider<NotificationCleaner> notificationCleanerProvider;
    public javax.inject.Provider<DatabaseMaintainer> databaseMaintainerProvider;
    public javax.inject.Provider<Gson> reportGsonProvider;
    public javax.inject.Provider<ConfigStore> configStoreProvider;
    public javax.inject.Provider<Gson> configGsonProvider;
    public javax.inject.Provider<ConfigPreferences> configPreferencesProvider;
    public javax.inject.Provider<HeartbeatManager> heartbeatManagerProvider;
    public javax.inject.Provider<PowerObserver> powerObserverProvider;
    public javax.inject.Provider<SguMapping> sguMappingProvider;
    public javax.inject.Provider<EngineNotifications> engineNotificationsProvider;
    public javax.inject.Provider<InstallAnalyzer> installAnalyzerProvider;
    public TripleFactory versionFactory;
    public HubFactory versionHubFactory;
    public javax.inject.Provider<SensorListObserver> sensorListObserverProvider;
    public javax.inject.Provider<RecordingReader> recordingReaderProvider;
    public javax.inject.Provider<AlarmScheduler> alarmSchedulerProvider;
    public javax.inject.Provider<SensorEngineHandle> engineHandleProvider;
    public javax.inject.Provider<EngineGuard> engineGuardProvider;
    public javax.inject.Provider<VersionChecker> versionCheckerProvider;
    public javax.inject.Provider<WorkerConfig> workerConfigProvider;
    public javax.inject.Provider<UploadQueue> uploadQueueProvider;
    public javax.inject.Provider<UploadClient> uploadClientProvider;
    public javax.inject.Provider<TickFileUploadFacadeImpl> tickFileUploadFacadeImplProvider;
    public javax.inject.Provider<UploadCoordinator> uploadCoordinatorProvider;
    public javax.inject.Provider<sdk.SensingCoordinator> sensingCoordinatorProvider;
    public ServiceFactory recOwnerFactory;
    public javax.inject.Provider<UploadMonitor> uploadMonitorProvider;
    public javax.inject.Provider<sdk.TickFileUploadFacade> tickFileUploadFacadeProvider;
    public javax.inject.Provider<HealthKeeper> healthKeeperProvider;
    public ComponentFactory stateBuilderFactory;
    public javax.inject.Provider<StateBuilder> stateBuilderProvider;
    public javax.inject.Provider<ProcessedDataUpload> processedDataUploadProvider;
    public javax.inject.Provider<StateReader> stateReaderProvider;
    public javax.inject.Provider<StateWriter> stateWriterProvider;
    public javax.inject.Provider<EngineStatePublisher> engineStatePublisherProvider;
    public javax.inject.Provider<DataRetentionManager> dataRetentionManagerProvider;
    public javax.inject.Provider<RecorderSelector> recorderSelectorProvider;
    public javax.inject.Provider<PlaybackSelector> playbackSelectorProvider;
    public javax.inject.Provider<ProcessMonitor> processMonitorProvider;
    public javax.inject.Provider<StateTimeoutProcessor> stateTimeoutProcessorProvider;
    /**
     * appContext holds the raw context. Graph consumers receive appContextProvider instead.
     */
    public final Context appContext;
    public javax.inject.Provider<BuildMaster> buildMasterProvider;
    public javax.inject.Provider<BuildMasterValues> buildMasterValuesProvider;
    public javax.inject.Provider<SensorList> sensorListProvider;
    public dagger.internal.InstanceFactory appContextProvider;
    public javax.inject.Provider<ApiId> apiIdProvider;
    public dagger.internal.InstanceFactory idProvider;
    public javax.inject.Provider<kotlinx.coroutines.CoroutineScope> defaultCoroutineDispatcherProvider;
    public javax.inject.Provider<IdRepository> idRepositoryProvider;
    public javax.inject.Provider<AppNotificationManager> appNotificationManagerProvider;
    public javax.inject.Provider<RecOwner> recOwnerProvider;
    public javax.inject.Provider<SensorMetaInfo> sensorMetaInfoProvider;
    public dagger.internal.InstanceFactory sensorConfigurationProvider;
    public javax.inject.Provider<sdk.SensorIds> sensorIdsProvider;
    public javax.inject.Provider<SensorKeys> sensorKeysProvider;
    public javax.inject.Provider<SampleLibrarian> sampleLibrarianProvider;
    public javax.inject.Provider<ApiGateway> apiGatewayProvider;
    public WrappingFactory apiFeaturesSyncFactory;
    public javax.inject.Provider<ApiFeatures> apiFeaturesProvider;
    public javax.inject.Provider<SensorDump> sensorDumpProvider;
    public javax.inject.Provider<AppConfiguration> appConfigurationProvider;
    public javax.inject.Provider<AutoSensingControllers> autoSensingControllersProvider;
    public javax.inject.Provider<kotlinx.coroutines.CoroutineScope> autoSensingCoroutineScopeProvider;
    public javax.inject.Provider<SensorChecker> sensorCheckerProvider;
    public javax.inject.Provider<SensorCapabilities> sensorCapabilitiesProvider;
    public javax.inject.Provider<DeviceProfile> deviceProfileProvider;
    public DependencyFactory packageInfoFactory;
    public ModuleFactory preferencesFactory;
    public javax.inject.Provider<ConnectivityMonitor> connectivityMonitorProvider;
    public javax.inject.Provider<ConnectivityState> connectivityStateProvider;
    public javax.inject.Provider<kotlinx.coroutines.CoroutineScope> sensingScopeProvider;
    public javax.inject.Provider<SensingJobTracker> sensingJobTrackerProvider;
    public javax.inject.Provider<NoSensorRecorder> noSensorRecorderProvider;
    public javax.inject.Provider<Gson> gsonProvider;
    public javax.inject.Provider<SensorRecorderImpl> sensorRecorderImplProvider;
    public javax.inject.Provider<sdk.SensorRecorder> sensorRecorderProvider;
    public javax.inject.Provider<NoSensorPlayback> noSensorPlaybackProvider;
    public ContextBoundFactory playbackSourceFactory;
    public WiredFactory buildMasterReaderFactory;
    public ServiceFactory playbackClockFactory;
    public javax.inject.Provider<PlaybackReaders> playbackReadersProvider;
    public javax.inject.Provider<SensorPlaybackImpl> sensorPlaybackImplProvider;
    public javax.inject.Provider<sdk.SensorPlayback> sensorPlaybackProvider;
    public javax.inject.Provider<SensingEngine> sensingEngineProvider;
    public javax.inject.Provider<SensingEngineStarter> sensingEngineStarterProvider;
    public dagger.internal.InstanceFactory sdkVersionsProvider;
    public DependencyFactory storageFactory;
    public javax.inject.Provider<StorageMonitor> storageMonitorProvider;
    public javax.inject.Provider<sdk.DeviceInfo> deviceInfoProvider;
    public JoinedFactory deviceInfoReaderFactory;
    public javax.inject.Provider<StatusReport> statusReportProvider;
    public javax.inject.Provider<StatusSource> statusSourceProvider;
    public ModuleFactory batteryFactory;
    public javax.inject.Provider<BatteryStatus> batteryStatusProvider;
    public javax.inject.Provider<PermissionStatus> permissionStatusProvider;
    public javax.inject.Provider<StorageStatus> storageStatusProvider;
    public ContextBoundFactory locationFactory;
    public ContextBoundFactory motionFactory;
    public javax.inject.Provider<LocationStatus> locationStatusProvider;
    public javax.inject.Provider<PowerStatus> powerStatusProvider;
    public ContextBoundFactory connectivityFactory;
    public javax.inject.Provider<NetworkStatus> networkStatusProvider;
    public ComponentFactory notificationFactory;
    public javax.inject.Provider<NotificationStatus> notificationStatusProvider;
    public WiredFactory bluetoothFactory;
    public ContextBoundFactory bluetoothStateFactory;
    public javax.inject.Provider<StatusCollector> statusCollectorProvider;
    public dagger.internal.InstanceFactory playbackSourceHandlerProvider;
    public dagger.internal.InstanceFactory buildMasterHandlerProvider;
    public dagger.internal.InstanceFactory defaultHandlerProvider;
    public dagger.internal.InstanceFactory lifecycleHandlerProvider;
    public dagger.internal.InstanceFactory clockHandlerProvider;
    public dagger.internal.InstanceFactory firstKeyHandlerProvider;
    public dagger.internal.InstanceFactory secondKeyHandlerProvider;
    public dagger.internal.InstanceFactory metaInfoHandlerProvider;
    public dagger.internal.InstanceFactory presetHandlerProvider;
    public javax.inject.Provider<EngineState> engineStateProvider;
    public javax.inject.Provider<StatusReport> engineStatusReportProvider;
    public WrappingFactory alarmFactory;
    public javax.inject.Provider<WakeupGeofencePlanner> wakeupGeofencePlannerProvider;
    public javax.inject.Provider<NotificationChannels> notificationChannelsProvider;
    public LayerFactory geofenceFactory;
    public PlatformFactory regionFactory;
    public javax.inject.Provider<ActivityClient> activityClientProvider;
    public javax.inject.Provider<ActivityTracker> activityTrackerProvider;
    public javax.inject.Provider<StatusSource> engineStatusSourceProvider;
    public UnitFactory statusSourceReaderFactory;
    public javax.inject.Provider<BatteryStatus> engineBatteryStatusProvider;
    public javax.inject.Provider<EventLog> eventLogProvider;
    public BridgeFactory batteryLogFactory;
    public EngineFactory locationLogFactory;
    public JoinedFactory engineStateReaderFactory;
    public javax.inject.Provider<NetworkStatus> engineNetworkStatusProvider;
    public TripleFactory networkLogFactory;
    public ListenerFactory statusListenerFactory;
    public javax.inject.Provider<MetaInfoStore> metaInfoStoreProvider;
    public WiredFactory metaInfoReaderFactory;
    public javax.inject.Provider<BluetoothScanner> bluetoothScannerProvider;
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
    public javax.inject.Provider<LocationStatus> engineLocationStatusProvider;
    public LinkedFactory locationLinkFactory;
    public TripleFactory statusReaderFactory;
    public TripleFactory statusWatcherFactory;
    public TripleFactory statusObserverFactory;
    public StoreFactory engineStoreFactory;
    public AssemblyFactory engineAssemblyFactory;
    public FacadeFactory eventFacadeFactory;
    public javax.inject.Provider<WorkQueue> workQueueProvider;
    public javax.inject.Provider<BackgroundScheduler> backgroundSchedulerProvider;
    public ComponentFactory schedulerFactory;
    public HubFactory engineHubFactory;
    public WrappingFactory engineWrapperFactory;
    public EngineFactory eventEngineFactory;
    public JunctionFactory locationJunctionFactory;
    public TripleFactory statusTrackerFactory;
    public LinkedFactory batteryLinkFactory;
    public BridgeFactory batteryBridgeFactory;
    public javax.inject.Provider<StatusHandlers> statusHandlersProvider;
    public javax.inject.Provider<WakeupManagerImpl> wakeupManagerImplProvider;
    public BundleFactory wakeupBundleFactory;
    public AdvisorFactory wakeupAdvisorFactory;
    public HubFactory wakeupHubFactory;
    public javax.inject.Provider<TripRepository> tripRepositoryProvider;
    public javax.inject.Provider<EventRepository> eventRepositoryProvider;
    public javax.inject.Provider<SensorEngineDatabase> databaseProvider;
    public javax.inject.Provider<SensorFileDao> sensorFileDaoProvider;
    public javax.inject.Provider<TickFileDao> tickFileDaoProvider;
    public javax.inject.Provider<AlarmKeeper> alarmKeeperProvider;
    public javax.inject.Provider<HttpHeaders> httpHeadersProvider;
    public javax.inject.Provider<HttpClientHolder> httpClientHolderProvider;
    public dagger.internal.InstanceFactory httpInterceptorProvider;
    public javax.inject.Provider<retrofit2.w_2> retrofitProvider;
    public CompositeFactory uploadServiceFactory;
    public dagger.internal.InstanceFactory uploadSettingsProvider;
    public javax.inject.Provider<UploadManager> uploadManagerProvider;
    public javax.inject.Provider<FileUploader> fileUploaderProvider;
    public javax.inject.Provider<GeofenceRegistry> geofenceRegistryProvider;
    public javax.inject.Provider<CapabilityReporter> capabilityReporterProvider;
    public javax.inject.Provider<CheckerReporter> checkerReporterProvider;
    public javax.inject.Provider<TimeSource> timeSourceProvider;
    public OutputFactory reportOutputFactory;
    public javax.inject.Provider<EngineNotifier> engineNotifierProvider;
    public javax.inject.Provider<ForegroundNotifier> foregroundNotifierProvider;
    public javax.inject.Provider<NotificationBuilder> notificationBuilderProvider;
    public WiredFactory notificationWiringFactory;
    public dagger.internal.InstanceFactory remoteConfigSettingsProvider;
    public javax.inject.Provider<TripCoordinator> tripCoordinatorProvider;
    public javax.inject.Provider<TripFinisher> tripFinisherProvider;
    public StoreFactory uploadStoreFactory;
    public JunctionFactory uploadJunctionFactory;
    public javax.inject.Provider<UploadScheduler> uploadSchedulerProvider;
    public javax.inject.Provider<SguEventUploader> sguEventUploaderProvider;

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
        buildMasterProvider = dagger.internal.DoubleCheck.provider(BuildMasterFactory.InstanceHolder.INSTANCE);
        // Locals declared as the raw type javax.inject.Provider carry no element type, so the compiler does not
        // check what they provide when they are passed on. This one's only consumer is
        // buildMasterValuesProvider on the next line.
        javax.inject.Provider sdkFeaturesProvider = dagger.internal.DoubleCheck.provider(SdkFeaturesFactory.InstanceHolder.INSTANCE);
        buildMasterValuesProvider = dagger.internal.DoubleCheck.provider(new SingleSourceFactory(sdkFeaturesProvider, 8));
        sensorListProvider = dagger.internal.DoubleCheck.provider(SensorListFactory.InstanceHolder.INSTANCE);
        // Constructor arguments enter the graph through dagger.internal.InstanceFactory.a rather than dagger.internal.DoubleCheck.a. The same
        // applies to importedApiKeyValue, engineConfiguration, sdkVersions, httpInterceptor,
        // uploadSettings and remoteConfigSettings.
        appContextProvider = dagger.internal.InstanceFactory.create(applicationContext);
        apiIdProvider = dagger.internal.DoubleCheck.provider(new LinkedFactory(
                new PairedFactory(appContextProvider, new ContextBoundFactory(appContextProvider, 7))));
        idProvider = dagger.internal.InstanceFactory.create(importedApiKeyValue);
        defaultCoroutineDispatcherProvider = dagger.internal.DoubleCheck.provider(DefaultDispatcherFactory.InstanceHolder.INSTANCE);
        idRepositoryProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(
                new JoinedFactory(idProvider, defaultCoroutineDispatcherProvider, 2), 11));
        appNotificationManagerProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(10));
        javax.inject.Provider appDispatcherProvider = dagger.internal.DoubleCheck.provider(AppDispatcherFactory.InstanceHolder.INSTANCE);
        recOwnerProvider = dagger.internal.DoubleCheck.provider(new TripleFactory(appContextProvider, appDispatcherProvider, 4));
        sensorMetaInfoProvider = dagger.internal.DoubleCheck.provider(new ContextBoundFactory(
                new BridgeFactory(appNotificationManagerProvider, recOwnerProvider, 4), 14));
        sensorConfigurationProvider = dagger.internal.InstanceFactory.create(engineConfiguration);
        sensorIdsProvider = dagger.internal.DoubleCheck.provider(new SingleSourceFactory(sensorConfigurationProvider, 10));
        sensorKeysProvider = dagger.internal.DoubleCheck.provider(SensorKeysFactory.InstanceHolder.INSTANCE);
        sampleLibrarianProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(10));
        apiGatewayProvider = dagger.internal.DoubleCheck.provider(new WiredFactory(new SingleSourceFactory(sampleLibrarianProvider, 16), 7));
        // apiFeaturesSyncFactory is kept as a bare factory object and shared by
        // apiFeaturesProvider, playbackSourceFactory, statusSourceProvider and
        // permissionStatusProvider.
        apiFeaturesSyncFactory = new WrappingFactory(appContextProvider, 20);
        apiFeaturesProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(new SingleSourceFactory(apiFeaturesSyncFactory, 1), 5));
        // All twelve sources take apiFeaturesProvider, some with sensorKeysProvider.
        // JunctionFactory is the only one that passes sensorKeysProvider first, and that order
        // belongs to its own parameter list.
        sensorDumpProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(new SensorDumpSources(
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
        appConfigurationProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(0));
        autoSensingControllersProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(
                new ContextBoundFactory(appConfigurationProvider, 15), 9));
        autoSensingCoroutineScopeProvider = dagger.internal.DoubleCheck.provider(new ContextBoundFactory(autoSensingControllersProvider, 16));
        sensorCheckerProvider = dagger.internal.DoubleCheck.provider(new BridgeFactory(apiFeaturesProvider, sensorConfigurationProvider, 10));
        sensorCapabilitiesProvider = dagger.internal.DoubleCheck.provider(new EngineFactory(apiFeaturesProvider, sensorConfigurationProvider, 5));
        deviceProfileProvider = dagger.internal.DoubleCheck.provider(new SingleSourceFactory(appContextProvider, 7));
        packageInfoFactory = new DependencyFactory(appContextProvider, 16);
        preferencesFactory = new ModuleFactory(appContextProvider, 6);
        javax.inject.Provider preferencesStoreProvider = dagger.internal.DoubleCheck.provider(new ContextBoundFactory(
                new SingleSourceFactory(preferencesFactory, 11), 13));
        // packageInfoFactory and buildMasterProvider each reach ExtendedFactory twice: directly,
        // and again through the nested CompositeFactory.
        connectivityMonitorProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(new ExtendedFactory(deviceProfileProvider,
                packageInfoFactory,
                new CompositeFactory(packageInfoFactory, preferencesStoreProvider, buildMasterProvider, 6),
                buildMasterProvider, 1), 0));
        connectivityStateProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(connectivityMonitorProvider, 12));
        sensingScopeProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(autoSensingControllersProvider, 8));
        sensingJobTrackerProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(sensingScopeProvider, 8));
        noSensorRecorderProvider = dagger.internal.DoubleCheck.provider(NoSensorRecorderFactory.InstanceHolder.INSTANCE);
        gsonProvider = dagger.internal.DoubleCheck.provider(GsonFactory.InstanceHolder.INSTANCE);
        // One provider object, sensorRecorderImplProvider, is handed to sensorRecorderProvider,
        // handlerRegistryProvider and recorderSelectorProvider.
        sensorRecorderImplProvider = dagger.internal.DoubleCheck.provider(new OutputFactory(new HybridFactory(preferencesFactory, gsonProvider, 1),
                autoSensingControllersProvider, sensorMetaInfoProvider, sensorConfigurationProvider, 0));
        // sensorRecorderProvider and recorderSelectorProvider are built from the same three inputs
        // in the same order (configuration, no-sensor, implementation) but through different
        // factory classes.
        sensorRecorderProvider = dagger.internal.DoubleCheck.provider(new FacadeFactory(sensorConfigurationProvider, noSensorRecorderProvider,
                sensorRecorderImplProvider, 0));
        noSensorPlaybackProvider = dagger.internal.DoubleCheck.provider(NoSensorPlaybackFactory.InstanceHolder.INSTANCE);
        playbackSourceFactory = new ContextBoundFactory(new AssemblyFactory(apiFeaturesSyncFactory), 1);
        buildMasterReaderFactory = new WiredFactory(buildMasterProvider, 17);
        playbackClockFactory = new ServiceFactory(buildMasterReaderFactory, 11);
        // Four of these eight sub-factories are built without inputs. The other four depend on
        // playbackSourceFactory, buildMasterReaderFactory and playbackClockFactory, which
        // therefore must already be set.
        playbackReadersProvider = dagger.internal.DoubleCheck.provider(new PlaybackReadersFactory(
                new WrappingFactory(playbackSourceFactory, 6),
                new ComponentFactory(buildMasterReaderFactory, 12),
                new WiredFactory(),
                new DependencyFactory(11),
                new WrappingFactory(playbackClockFactory, 14),
                new ComponentFactory(4),
                new ServiceFactory(),
                new ContextBoundFactory()));
        sensorPlaybackImplProvider = dagger.internal.DoubleCheck.provider(new SensorPlaybackImplFactory(playbackReadersProvider,
                new AssemblyFactory(preferencesFactory, gsonProvider, 3), autoSensingControllersProvider,
                sensorMetaInfoProvider, sensorConfigurationProvider));
        // The argument order differs from the recorder pair: here it is (configuration, no-sensor,
        // implementation), while playbackSelectorProvider passes (configuration, implementation,
        // no-sensor). Each order belongs to its own factory, so neither should be aligned with the
        // other.
        sensorPlaybackProvider = dagger.internal.DoubleCheck.provider(new UnitFactory(sensorConfigurationProvider, noSensorPlaybackProvider,
                sensorPlaybackImplProvider, 3));
        // sensingEngineProvider draws on most of what is built above it (gateway, dump, scope,
        // checker, capabilities, connectivity, job tracker, recorder and playback). From here on
        // many providers take it as an input, so nothing it needs may move below this line.
        sensingEngineProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(new SensingEngineFactory(apiGatewayProvider,
                sensorDumpProvider, autoSensingCoroutineScopeProvider, sensorCheckerProvider,
                sensorCapabilitiesProvider, connectivityStateProvider, sensingJobTrackerProvider,
                new FacadeFactory(sensorRecorderProvider, sensorPlaybackProvider, sensorConfigurationProvider, 3)), 2));
        sensingEngineStarterProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(
                new BridgeFactory(sensingEngineProvider, sensorIdsProvider, 12), 4));
        sdkVersionsProvider = dagger.internal.InstanceFactory.create(sdkVersions);
        storageFactory = new DependencyFactory(appContextProvider, 13);
        storageMonitorProvider = dagger.internal.DoubleCheck.provider(new ContextBoundFactory(new ModuleFactory(appContextProvider, 11), 18));
        javax.inject.Provider buildMasterSourceProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(buildMasterProvider, 0));
        deviceInfoProvider = dagger.internal.DoubleCheck.provider(new EngineFactory(deviceProfileProvider, buildMasterSourceProvider, 0));
        deviceInfoReaderFactory = new JoinedFactory(deviceInfoProvider, deviceProfileProvider, 3);
        statusReportProvider = dagger.internal.DoubleCheck.provider(new SingleSourceFactory(new LayerFactory(storageMonitorProvider,
                packageInfoFactory, appConfigurationProvider, deviceInfoReaderFactory, 2), 18));
        statusSourceProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(
                new JunctionFactory(apiFeaturesSyncFactory, appConfigurationProvider, 3), 1));
        batteryFactory = new ModuleFactory(appContextProvider, 4);
        batteryStatusProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(
                new CompositeFactory(appContextProvider, appConfigurationProvider, batteryFactory, 4), 11));
        permissionStatusProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(new WrappingFactory(apiFeaturesSyncFactory, 8), 1));
        storageStatusProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(
                new TripleFactory(appContextProvider, storageFactory, appConfigurationProvider, 6), 15));
        locationFactory = new ContextBoundFactory(appContextProvider, 6);
        motionFactory = new ContextBoundFactory(appContextProvider, 17);
        locationStatusProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(new BundleFactory(locationFactory, motionFactory,
                buildMasterProvider, deviceProfileProvider, deviceInfoReaderFactory, 0), 16));
        javax.inject.Provider powerSourceProvider = dagger.internal.DoubleCheck.provider(new PairedFactory(locationFactory,
                new DependencyFactory(appContextProvider, 0), defaultCoroutineDispatcherProvider, 1));
        powerStatusProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(powerSourceProvider, 13));
        connectivityFactory = new ContextBoundFactory(appContextProvider, 10);
        javax.inject.Provider networkSourceProvider = dagger.internal.DoubleCheck.provider(new HubFactory(locationFactory, connectivityFactory,
                buildMasterProvider, deviceProfileProvider, defaultCoroutineDispatcherProvider, 3));
        networkStatusProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(networkSourceProvider, 19));
        notificationFactory = new ComponentFactory(appContextProvider, 15);
        notificationStatusProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(new EngineFactory(notificationFactory,
                new WrappingFactory(appContextProvider, 13), 3), 0));
        bluetoothFactory = new WiredFactory(appContextProvider, 8);
        bluetoothStateFactory = new ContextBoundFactory(connectivityFactory, 9);
        javax.inject.Provider bluetoothStatusProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(new RelayFactory(bluetoothFactory,
                bluetoothStateFactory, deviceProfileProvider, buildMasterProvider, 1), 18));
        // StatusCollectorFactory takes ten status providers positionally. bluetoothStatusProvider
        // is a local, and this is its only use.
        statusCollectorProvider = dagger.internal.DoubleCheck.provider(new StatusCollectorFactory(statusReportProvider, statusSourceProvider,
                batteryStatusProvider, permissionStatusProvider, storageStatusProvider, locationStatusProvider,
                powerStatusProvider, networkStatusProvider, notificationStatusProvider, bluetoothStatusProvider));
        // The handler providers are wrapped with dagger.internal.InstanceFactory.a, like the constructor arguments, not with
        // dagger.internal.DoubleCheck.a.
        playbackSourceHandlerProvider = dagger.internal.InstanceFactory.create(new MappingFactory(new KeyFactory(playbackSourceFactory)));
        buildMasterHandlerProvider = dagger.internal.InstanceFactory.create(new RegistryFactory(new support.FactoryAdapter(buildMasterReaderFactory)));
        defaultHandlerProvider = dagger.internal.InstanceFactory.create(new ReaderFactory(new com.google.android.gms.internal.location.c_2(3)));
        lifecycleHandlerProvider = dagger.internal.InstanceFactory.create(new WriterFactory(new androidx.lifecycle.v_2(4)));
        clockHandlerProvider = dagger.internal.InstanceFactory.create(new ChannelFactory(new MessageFactory(playbackClockFactory)));
        firstKeyHandlerProvider = dagger.internal.InstanceFactory.create(new IndexFactory(new KeyFactory(0)));
        secondKeyHandlerProvider = dagger.internal.InstanceFactory.create(new ValueFactory(new KeyFactory(1)));
        metaInfoHandlerProvider = dagger.internal.InstanceFactory.create(new PhaseFactory(new SignalFactory(sensorMetaInfoProvider)));
        presetHandlerProvider = dagger.internal.InstanceFactory.create(new ParserFactory(new presets.PresetFactory()));
        dagger.internal.InstanceFactory templateHandlerProvider = dagger.internal.InstanceFactory.create(new DecoderFactory(new templates.TemplateFactory()));
        // HandlerRegistryFactory needs statusCollectorProvider and sensorRecorderImplProvider to
        // exist already, plus the ten handler providers built just above.
        javax.inject.Provider handlerRegistryProvider = dagger.internal.DoubleCheck.provider(new HandlerRegistryFactory(statusCollectorProvider,
                sensorRecorderImplProvider, playbackSourceHandlerProvider, buildMasterHandlerProvider,
                defaultHandlerProvider, lifecycleHandlerProvider, clockHandlerProvider, firstKeyHandlerProvider,
                secondKeyHandlerProvider, metaInfoHandlerProvider, presetHandlerProvider, templateHandlerProvider));
        // engineStateProvider fans out into many of the providers below:
        // engineStatusReportProvider, engineStatusSourceProvider, engineBatterySourceProvider,
        // engineNetworkStatusProvider, engineLocationStatusProvider and several locals. Those all
        // have to be built after this line.
        engineStateProvider = dagger.internal.DoubleCheck.provider(new EngineStateFactory(sensorConfigurationProvider, statusCollectorProvider,
                playbackReadersProvider, handlerRegistryProvider));
        engineStatusReportProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(engineStateProvider, 5));
        alarmFactory = new WrappingFactory(appContextProvider, 21);
        wakeupGeofencePlannerProvider = dagger.internal.DoubleCheck.provider(new PlannerFactory(appContextProvider, storageFactory,
                engineStatusReportProvider, sensingEngineProvider, deviceInfoReaderFactory,
                autoSensingControllersProvider, alarmFactory, sdkVersionsProvider, buildMasterProvider));
        notificationChannelsProvider = dagger.internal.DoubleCheck.provider(new JoinedFactory(notificationFactory, appContextProvider, 7));
        geofenceFactory = new LayerFactory(appContextProvider, buildMasterProvider, deviceProfileProvider,
                batteryFactory, 1);
        regionFactory = new PlatformFactory(appContextProvider, deviceProfileProvider, storageMonitorProvider,
                storageFactory);
        activityClientProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(appContextProvider, 12));
        javax.inject.Provider activitySourceProvider = dagger.internal.DoubleCheck.provider(new JoinedFactory(activityClientProvider,
                new ServiceFactory(appContextProvider, 10), 4));
        activityTrackerProvider = dagger.internal.DoubleCheck.provider(new ActivityTrackerFactory(buildMasterProvider,
                notificationChannelsProvider, geofenceFactory, regionFactory, activitySourceProvider));
        // engineStatusSourceProvider and sensorMetaInfoProvider form the input pair for most
        // status factories below, so both must be set before any of them.
        engineStatusSourceProvider = dagger.internal.DoubleCheck.provider(new WiredFactory(engineStateProvider, 13));
        statusSourceReaderFactory = new UnitFactory(engineStatusSourceProvider, sensorMetaInfoProvider);
        javax.inject.Provider engineBatterySourceProvider = dagger.internal.DoubleCheck.provider(new WiredFactory(engineStateProvider, 3));
        engineBatteryStatusProvider = dagger.internal.DoubleCheck.provider(new BridgeFactory(engineBatterySourceProvider, 1));
        eventLogProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(new SingleSourceFactory(appContextProvider, 15), 4));
        batteryLogFactory = new BridgeFactory(engineBatteryStatusProvider, eventLogProvider, 6);
        locationLogFactory = new EngineFactory(locationFactory, eventLogProvider, 8);
        javax.inject.Provider engineStateSourceProvider = dagger.internal.DoubleCheck.provider(new SingleSourceFactory(engineStateProvider, 3));
        engineStateReaderFactory = new JoinedFactory(engineStateSourceProvider, sensorMetaInfoProvider, 8);
        engineNetworkStatusProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(engineStateProvider, 9));
        javax.inject.Provider clockProvider = dagger.internal.DoubleCheck.provider(ClockFactory.InstanceHolder.INSTANCE);
        javax.inject.Provider clockSourceProvider = dagger.internal.DoubleCheck.provider(new SingleSourceFactory(clockProvider, 9));
        networkLogFactory = new TripleFactory(engineNetworkStatusProvider, sensorMetaInfoProvider,
                clockSourceProvider, 12);
        statusListenerFactory = new ListenerFactory(engineStatusSourceProvider, sensorMetaInfoProvider);
        metaInfoStoreProvider = dagger.internal.DoubleCheck.provider(new ContextBoundFactory(sensorMetaInfoProvider, 19));
        metaInfoReaderFactory = new WiredFactory(metaInfoStoreProvider, 12);
        // bluetoothStateReader is one bare factory object passed twice, to StoreFactory and inside
        // JoinedFactory.
        ServiceFactory bluetoothStateReader = new ServiceFactory(bluetoothStateFactory, 9);
        bluetoothScannerProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(bluetoothStateReader,
                new JoinedFactory(bluetoothStateReader, deviceProfileProvider, 5), 2));
        javax.inject.Provider bluetoothSourceProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(new WiredFactory(bluetoothFactory, 0), 3));
        bluetoothOutputFactory = new OutputFactory(bluetoothScannerProvider, bluetoothSourceProvider,
                buildMasterProvider, deviceProfileProvider, 1);
        motionServiceFactory = new ServiceFactory(appContextProvider, 6);
        // motionStore is one bare factory object passed twice, directly and inside
        // AssemblyFactory.
        StoreFactory motionStore = new StoreFactory(motionServiceFactory, motionFactory, 4);
        javax.inject.Provider motionSamplesProvider = dagger.internal.DoubleCheck.provider(new JoinedFactory(motionStore,
                new AssemblyFactory(motionStore, deviceProfileProvider, 6), 6));
        wakeLockFactory = new WrappingFactory(appContextProvider, 23);
        wakeLockHolderFactory = new SingleSourceFactory(wakeLockFactory, 6);
        tripMonitorFactory = new MonitorFactory(bluetoothOutputFactory, motionSamplesProvider, eventLogProvider,
                wakeLockHolderFactory, sensorMetaInfoProvider, buildMasterProvider);
        javax.inject.Provider tripLogSourceProvider = dagger.internal.DoubleCheck.provider(new WiredFactory(engineStateProvider, 19));
        tripLogFactory = new LogBookFactory(tripMonitorFactory, engineStatusReportProvider, sensorMetaInfoProvider,
                tripLogSourceProvider, eventLogProvider);
        statusPairFactory = new PairedFactory(engineStatusSourceProvider, sensorMetaInfoProvider);
        statusCompositeFactory = new CompositeFactory(engineStatusSourceProvider, sensorMetaInfoProvider);
        tripFacadeFactory = new FacadeFactory(tripMonitorFactory, engineStatusReportProvider,
                sensorMetaInfoProvider, 2);
        gaugeFactory = new GaugeFactory(new ComponentFactory(sensorMetaInfoProvider, 14),
                engineStatusReportProvider, sensorMetaInfoProvider);
        statusTripleFactory = new TripleFactory(engineStatusSourceProvider, sensorMetaInfoProvider, 1);
        engineLocationStatusProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(engineStateProvider, 10));
        locationLinkFactory = new LinkedFactory(engineLocationStatusProvider, sensorMetaInfoProvider, 2);
        // statusReaderFactory, statusWatcherFactory, statusObserverFactory, statusTripleFactory
        // and statusTrackerFactory share the same class and inputs and differ only in the trailing
        // number. Keep each number with its field when moving lines.
        statusReaderFactory = new TripleFactory(engineStatusSourceProvider, sensorMetaInfoProvider, 11);
        statusWatcherFactory = new TripleFactory(engineStatusSourceProvider, sensorMetaInfoProvider, 0);
        statusObserverFactory = new TripleFactory(engineStatusSourceProvider, sensorMetaInfoProvider, 3);
        javax.inject.Provider engineStoreSourceProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(engineStateProvider, 13));
        engineStoreFactory = new StoreFactory(engineStoreSourceProvider, sensorMetaInfoProvider, 6);
        javax.inject.Provider engineAssemblySourceProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(engineStateProvider, 7));
        engineAssemblyFactory = new AssemblyFactory(engineAssemblySourceProvider, sensorMetaInfoProvider, 0);
        javax.inject.Provider eventSourceProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(engineStateProvider, 17));
        eventFacadeFactory = new FacadeFactory(eventLogProvider, eventSourceProvider, sensorMetaInfoProvider, 4);
        workQueueProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(16));
        backgroundSchedulerProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(new ModuleFactory(appContextProvider, 7), 18));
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
        javax.inject.Provider batterySourceProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(18));
        // batteryJunction is shared by batteryLinkFactory and batteryBridgeFactory.
        JunctionFactory batteryJunction = new JunctionFactory(sensorMetaInfoProvider, batterySourceProvider, 8);
        batteryLinkFactory = new LinkedFactory(engineBatteryStatusProvider, batteryJunction, 0);
        batteryBridgeFactory = new BridgeFactory(engineBatteryStatusProvider, batteryJunction, 2);
        // motionWakeProvider is consumed only by the last two arguments of StatusHandlersFactory.
        javax.inject.Provider motionWakeProvider = dagger.internal.DoubleCheck.provider(new WiredFactory(
                new UnitFactory(motionServiceFactory, deviceProfileProvider, wakeLockFactory, 2), 18));
        // StatusHandlersFactory takes 29 positional arguments, and several have the same declared
        // type (five TripleFactory, three LinkedFactory, two FacadeFactory). A swap of two
        // same-typed arguments still compiles but wires the wrong component, so keep this list in
        // step with the factory's parameter order.
        statusHandlersProvider = dagger.internal.DoubleCheck.provider(new StatusHandlersFactory(statusSourceReaderFactory, batteryLogFactory,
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
        wakeupManagerImplProvider = dagger.internal.DoubleCheck.provider(new BridgeFactory(defaultCoroutineDispatcherProvider,
                statusHandlersProvider, 0));
        wakeupBundleFactory = new BundleFactory(sdkVersionsProvider, sensingEngineProvider,
                wakeupGeofencePlannerProvider, activityTrackerProvider, wakeupManagerImplProvider, 1);
        wakeupAdvisorFactory = new AdvisorFactory(appContextProvider, deviceInfoReaderFactory, batteryFactory,
                autoSensingControllersProvider, sdkVersionsProvider, sensingEngineProvider, buildMasterProvider);
        wakeupHubFactory = new HubFactory(autoSensingControllersProvider, sdkVersionsProvider, sensingEngineProvider,
                appContextProvider, schedulerFactory, 1);
        javax.inject.Provider eventStreamProvider = dagger.internal.DoubleCheck.provider(EventStreamFactory.InstanceHolder.INSTANCE);
        javax.inject.Provider tripEventsProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(new EventFactory(alarmFactory,
                deviceProfileProvider, connectivityMonitorProvider, eventStreamProvider, buildMasterProvider, 1), 2));
        tripRepositoryProvider = dagger.internal.DoubleCheck.provider(new BundleFactory(locationFactory, sensingEngineProvider,
                autoSensingControllersProvider, tripEventsProvider));
        eventRepositoryProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(tripRepositoryProvider, 5));
        // The database builder has no inputs. Its only consumer is databaseProvider.
        javax.inject.Provider databaseBuilderProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory());
        // databaseProvider feeds sensorFileSourceProvider, tickFileSourceProvider,
        // uploadSourceProvider, uploadCleanupProvider and tripCoordinatorProvider here. It also
        // feeds uploadQueueSourceProvider, databaseTablesProvider, databaseMaintainerProvider and
        // dataRetentionManagerProvider in finishInitialization, so it must be assigned in the
        // constructor.
        databaseProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(appContextProvider, databaseBuilderProvider, 3));
        javax.inject.Provider sensorFileSourceProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(databaseProvider, 16));
        sensorFileDaoProvider = dagger.internal.DoubleCheck.provider(new WiredFactory(sensorFileSourceProvider, 2));
        javax.inject.Provider tickFileSourceProvider = dagger.internal.DoubleCheck.provider(new WiredFactory(databaseProvider, 16));
        tickFileDaoProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(tickFileSourceProvider, 17));
        // This alarmSourceProvider is a constructor local. finishInitialization declares its own,
        // built from alarmFactory.
        javax.inject.Provider alarmSourceProvider = dagger.internal.DoubleCheck.provider(new PairedFactory(idRepositoryProvider, backgroundSchedulerProvider,
                wakeLockHolderFactory, 4));
        alarmKeeperProvider = dagger.internal.DoubleCheck.provider(new ContextBoundFactory(alarmSourceProvider, 5));
        httpHeadersProvider = dagger.internal.DoubleCheck.provider(HttpHeadersFactory.InstanceHolder.INSTANCE);
        javax.inject.Provider httpLoggerProvider = dagger.internal.DoubleCheck.provider(HttpLoggerFactory.InstanceHolder.INSTANCE);
        javax.inject.Provider httpClientBuilderProvider = dagger.internal.DoubleCheck.provider(new ContextBoundFactory(
                new EngineFactory(httpHeadersProvider, httpLoggerProvider, 7), 4));
        javax.inject.Provider httpClientProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(httpClientBuilderProvider, 19));
        httpClientHolderProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(httpClientProvider, 1));
        httpInterceptorProvider = dagger.internal.InstanceFactory.create(httpInterceptor);
        javax.inject.Provider jsonConverterProvider = dagger.internal.DoubleCheck.provider(JsonConverterFactory.InstanceHolder.INSTANCE);
        // retrofitProvider combines the constructor's httpInterceptor with the engine
        // configuration and the JSON converter. Three upload API locals, here and in
        // finishInitialization, are derived from it.
        retrofitProvider = dagger.internal.DoubleCheck.provider(new UnitFactory(httpInterceptorProvider, sensorConfigurationProvider,
                jsonConverterProvider, 1));
        // This uploadApiProvider feeds uploadServiceFactory only. The uploadApiProvider in
        // finishInitialization is a different object built from retrofitProvider through
        // ModuleFactory.
        javax.inject.Provider uploadApiProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(retrofitProvider, 7));
        uploadServiceFactory = new CompositeFactory(uploadApiProvider, backgroundSchedulerProvider,
                wakeLockHolderFactory, 5);
        uploadSettingsProvider = dagger.internal.InstanceFactory.create(uploadSettings);
        javax.inject.Provider uploadSourceProvider = dagger.internal.DoubleCheck.provider(new CompositeFactory(uploadServiceFactory, uploadSettingsProvider,
                databaseProvider, 9));
        uploadManagerProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(uploadSourceProvider, 3));
        javax.inject.Provider uploadCleanupProvider = dagger.internal.DoubleCheck.provider(new TripleFactory(databaseProvider, metaInfoStoreProvider,
                appNotificationManagerProvider, 2));
        javax.inject.Provider fileUploadSourceProvider = dagger.internal.DoubleCheck.provider(new FileUploaderFactory(sensorFileDaoProvider,
                tickFileDaoProvider, alarmKeeperProvider, httpClientHolderProvider, uploadManagerProvider,
                idRepositoryProvider, uploadCleanupProvider, autoSensingControllersProvider));
        fileUploaderProvider = dagger.internal.DoubleCheck.provider(new SingleSourceFactory(fileUploadSourceProvider, 4));
        geofenceRegistryProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(appContextProvider, 5));
        capabilityReporterProvider = dagger.internal.DoubleCheck.provider(new WiredFactory(sensorCapabilitiesProvider, 11));
        checkerReporterProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(sensorCheckerProvider, 2));
        timeSourceProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(defaultCoroutineDispatcherProvider, 14));
        reportOutputFactory = new OutputFactory(buildMasterValuesProvider, capabilityReporterProvider,
                checkerReporterProvider, timeSourceProvider, 2);
        engineNotifierProvider = dagger.internal.DoubleCheck.provider(new SingleSourceFactory(new WiredFactory(sensingEngineProvider, 14), 5));
        javax.inject.Provider foregroundSourceProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(
                new JunctionFactory(appContextProvider, schedulerFactory, 2), 1));
        foregroundNotifierProvider = dagger.internal.DoubleCheck.provider(new JunctionFactory(
                new EngineFactory(schedulerFactory, foregroundSourceProvider, 11)));
        notificationBuilderProvider = dagger.internal.DoubleCheck.provider(new JoinedFactory(
                new WrappingFactory(new ServiceFactory(appContextProvider, 14), 17)));
        notificationWiringFactory = new WiredFactory(
                new JunctionFactory(buildMasterProvider, deviceProfileProvider, 4), 6);
        remoteConfigSettingsProvider = dagger.internal.InstanceFactory.create(remoteConfigSettings);
        // noticeProvider is consumed only by the trip planner built next.
        javax.inject.Provider noticeProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(new NoticeFactory(engineNotifierProvider,
                notificationChannelsProvider, foregroundNotifierProvider, notificationBuilderProvider,
                notificationWiringFactory, remoteConfigSettingsProvider, sensorKeysProvider), 3));
        javax.inject.Provider tripPlanProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(new PlannerFactory(sensorMetaInfoProvider,
                deviceProfileProvider, packageInfoFactory, connectivityMonitorProvider, buildMasterProvider,
                geofenceRegistryProvider, reportOutputFactory, noticeProvider, backgroundSchedulerProvider,
                eventLogProvider, wakeLockHolderFactory), 12));
        tripCoordinatorProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(new TripCoordinatorFactory(eventRepositoryProvider,
                autoSensingControllersProvider, sensingEngineProvider, sensorMetaInfoProvider, fileUploaderProvider,
                tripPlanProvider, alarmFactory, databaseProvider, appNotificationManagerProvider), 4));
        // tripFinisherProvider is consumed in finishInitialization by uploadCoordinatorProvider.
        tripFinisherProvider = dagger.internal.DoubleCheck.provider(new SingleSourceFactory(tripRepositoryProvider, 2));
        uploadStoreFactory = new StoreFactory(appContextProvider, autoSensingControllersProvider, 5);
        uploadJunctionFactory = new JunctionFactory(appContextProvider, autoSensingControllersProvider, 7);
        uploadSchedulerProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(
                new SingleSourceFactory(sensorConfigurationProvider, 12), 3));
        sguEventUploaderProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(uploadSchedulerProvider, 6));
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
        javax.inject.Provider uploadQueueSourceProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(databaseProvider, 5));
        // uploadQueueProvider joins uploadStoreFactory, uploadJunctionFactory and
        // sguEventUploaderProvider from the constructor with a database-backed source. It feeds
        // tickUploadSourceProvider, tickFileUploadFacadeImplProvider, uploadMonitorProvider and
        // dataRetentionManagerProvider, which all follow.
        uploadQueueProvider = dagger.internal.DoubleCheck.provider(new RelayFactory(uploadStoreFactory, uploadJunctionFactory,
                sguEventUploaderProvider, uploadQueueSourceProvider, 2));
        javax.inject.Provider uploadApiProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(retrofitProvider, 12));
        uploadClientProvider = dagger.internal.DoubleCheck.provider(new JoinedFactory(idProvider, uploadApiProvider, 0));
        javax.inject.Provider tickUploadApiProvider = dagger.internal.DoubleCheck.provider(new ContextBoundFactory(retrofitProvider, 3));
        TripleFactory tickUploadFactory = new TripleFactory(sensorIdsProvider, uploadClientProvider,
                new ContextBoundFactory(tickUploadApiProvider, 11), 7);
        javax.inject.Provider tickUploadSourceProvider = dagger.internal.DoubleCheck.provider(new ExtendedFactory(autoSensingControllersProvider,
                uploadQueueProvider, tickUploadFactory, uploadSettingsProvider, 0));
        // This TripleFactory call takes two arguments, whereas most others take three inputs and a
        // number. The argument count selects a different constructor.
        tickFileUploadFacadeImplProvider = dagger.internal.DoubleCheck.provider(new TripleFactory(tickUploadSourceProvider,
                new HybridFactory(uploadQueueProvider, sensorMetaInfoProvider, 4)));
        uploadCoordinatorProvider = dagger.internal.DoubleCheck.provider(new TripleFactory(fileUploaderProvider, tripFinisherProvider,
                tickFileUploadFacadeImplProvider, 10));
        sensingCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SensingCoordinatorFactory(sensingEngineProvider,
                sensingEngineStarterProvider, tripCoordinatorProvider, sensorCheckerProvider,
                sensorCapabilitiesProvider, uploadCoordinatorProvider, defaultCoroutineDispatcherProvider));
        // recOwnerFactory is a bare factory object used by both EngineApiFactory and
        // EngineInternalsFactory.
        recOwnerFactory = new ServiceFactory(recOwnerProvider, 15);
        uploadMonitorProvider = dagger.internal.DoubleCheck.provider(new PairedFactory(autoSensingControllersProvider, recOwnerProvider,
                uploadQueueProvider, 0));
        tickFileUploadFacadeProvider = dagger.internal.DoubleCheck.provider(new FacadeFactory(uploadMonitorProvider, uploadSchedulerProvider,
                tickFileUploadFacadeImplProvider, 1));
        // healthKeeperProvider has no inputs. It is shared by both API factories and the
        // BridgeFactory inside EngineInternalsFactory.
        healthKeeperProvider = dagger.internal.DoubleCheck.provider(HealthKeeperFactory.InstanceHolder.INSTANCE);
        stateBuilderFactory = new ComponentFactory(appContextProvider, 2);
        stateBuilderProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(new WrappingFactory(stateBuilderFactory, 16), 15));
        processedDataUploadProvider = dagger.internal.DoubleCheck.provider(new ProcessedDataUploadFactory(sensorIdsProvider,
                new TripleFactory(fileUploaderProvider, tickFileUploadFacadeImplProvider,
                        autoSensingControllersProvider, 8),
                new HybridFactory(tickFileUploadFacadeImplProvider, autoSensingControllersProvider, 2)));
        stateReaderProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(stateBuilderFactory, defaultCoroutineDispatcherProvider, 1));
        stateWriterProvider = dagger.internal.DoubleCheck.provider(new JunctionFactory(stateBuilderFactory, defaultCoroutineDispatcherProvider, 6));
        engineStatePublisherProvider = dagger.internal.DoubleCheck.provider(new SingleSourceFactory(
                new BridgeFactory(sensingEngineProvider, notificationFactory, 9), 17));
        dataRetentionManagerProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(new DataRetentionFactory(
                sensingEngineStarterProvider, databaseProvider, sensorMetaInfoProvider,
                autoSensingControllersProvider, stateReaderProvider, stateWriterProvider, uploadQueueProvider,
                uploadMonitorProvider), 15));
        recorderSelectorProvider = dagger.internal.DoubleCheck.provider(new ListenerFactory(sensorConfigurationProvider, noSensorRecorderProvider,
                sensorRecorderImplProvider, 2));
        playbackSelectorProvider = dagger.internal.DoubleCheck.provider(new TripleFactory(sensorConfigurationProvider,
                sensorPlaybackImplProvider, noSensorPlaybackProvider, 14));
        // These four are declared at the top of the class but assigned here. Together with the
        // providers up to databaseMaintainerProvider, they must exist before JobSetFactory
        // collects them.
        processMonitorProvider = dagger.internal.DoubleCheck.provider(new HybridFactory(recOwnerProvider, sensingScopeProvider, 3));
        stateTimeoutProcessorProvider = dagger.internal.DoubleCheck.provider(new LinkedFactory(sensorMetaInfoProvider, sensingScopeProvider, 1));
        sensorSamplerProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(sensingScopeProvider, 14));
        inactivityDetectorProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(sensingScopeProvider, 9));
        remoteConfigProvider = dagger.internal.DoubleCheck.provider(new HybridFactory(appContextProvider, remoteConfigSettingsProvider, 5));
        // processorJobsProvider goes through dagger.internal.InstanceFactory.a like the constructor arguments, wrapping a
        // holder object rather than a plain factory.
        dagger.internal.InstanceFactory processorJobsProvider = dagger.internal.InstanceFactory.create(new ProcessorJobsHolder(new ProcessorJobsFactory(
                buildMasterValuesProvider, connectivityMonitorProvider, sensingJobTrackerProvider,
                idRepositoryProvider, eventLogProvider, sensorMetaInfoProvider, timeSourceProvider)));
        dataProcessorProvider = dagger.internal.DoubleCheck.provider(new BundleFactory(buildMasterValuesProvider, timeSourceProvider,
                remoteConfigProvider, processorJobsProvider, sensingScopeProvider, 2));
        databaseTablesProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(databaseProvider, 9));
        // This alarmSourceProvider is distinct from the constructor local of the same name. It
        // feeds purgeSourceProvider only.
        javax.inject.Provider alarmSourceProvider = dagger.internal.DoubleCheck.provider(new WiredFactory(alarmFactory, 1));
        javax.inject.Provider purgeSourceProvider = dagger.internal.DoubleCheck.provider(new CompositeFactory(databaseTablesProvider, sensorMetaInfoProvider,
                alarmSourceProvider, 8));
        dataPurgerProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(sensingScopeProvider, purgeSourceProvider, 0));
        engineWatchdogProvider = dagger.internal.DoubleCheck.provider(new CompositeFactory(sensingScopeProvider, sensingEngineProvider,
                sampleLibrarianProvider, 3));
        notificationCleanerProvider = dagger.internal.DoubleCheck.provider(new EngineFactory(appNotificationManagerProvider,
                sensingScopeProvider, 4));
        databaseMaintainerProvider = dagger.internal.DoubleCheck.provider(new EngineFactory(databaseProvider, sensingScopeProvider, 9));
        reportGsonProvider = dagger.internal.DoubleCheck.provider(ReportGsonFactory.InstanceHolder.INSTANCE);
        javax.inject.Provider reportFormatProvider = dagger.internal.DoubleCheck.provider(ReportFormatFactory.InstanceHolder.INSTANCE);
        configStoreProvider = dagger.internal.DoubleCheck.provider(new LayerFactory(recOwnerProvider,
                new BridgeFactory(reportGsonProvider, reportFormatProvider, 7), sensingScopeProvider));
        configGsonProvider = dagger.internal.DoubleCheck.provider(ConfigGsonFactory.InstanceHolder.INSTANCE);
        configPreferencesProvider = dagger.internal.DoubleCheck.provider(new PlatformFactory(appContextProvider, new RelayFactory(
                sensingScopeProvider, recOwnerProvider, timeSourceProvider, configGsonProvider, 0)));
        // JobSetFactory gathers eleven jobs on sensingScopeProvider; the last one is built inline.
        // heartbeatManagerProvider depends on the result, so this block must stay above it.
        javax.inject.Provider sensingJobsProvider = dagger.internal.DoubleCheck.provider(new JobSetFactory(processMonitorProvider,
                stateTimeoutProcessorProvider, sensorSamplerProvider, inactivityDetectorProvider,
                dataProcessorProvider, dataPurgerProvider, engineWatchdogProvider, notificationCleanerProvider,
                databaseMaintainerProvider, configStoreProvider,
                new EngineFactory(sensingScopeProvider, configPreferencesProvider, 10)));
        heartbeatManagerProvider = dagger.internal.DoubleCheck.provider(new SingleSourceFactory(new EventFactory(sensingEngineProvider,
                statusHandlersProvider, sensingJobsProvider, autoSensingControllersProvider,
                sensorConfigurationProvider, 0), 13));
        powerObserverProvider = dagger.internal.DoubleCheck.provider(new WiredFactory(new CompositeFactory(sensingEngineProvider,
                statusHandlersProvider, autoSensingControllersProvider, 1), 15));
        sguMappingProvider = dagger.internal.DoubleCheck.provider(new WrappingFactory(new HubFactory(sensingEngineProvider,
                statusHandlersProvider, stateReaderProvider, stateWriterProvider, autoSensingControllersProvider,
                0), 22));
        engineNotificationsProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(new CompositeFactory(idProvider,
                tickFileUploadFacadeImplProvider, alarmFactory, 0), 7));
        installAnalyzerProvider = dagger.internal.DoubleCheck.provider(new ComponentFactory(stateBuilderFactory, 6));
        // versionFactory is shared by versionHubFactory, EngineApiFactory and
        // EngineInternalsFactory, so it has to be set before all three.
        versionFactory = new TripleFactory(sensorConfigurationProvider);
        versionHubFactory = new HubFactory(recOwnerProvider, sensorConfigurationProvider, sdkVersionsProvider,
                versionFactory, autoSensingControllersProvider, 2);
        sensorListObserverProvider = dagger.internal.DoubleCheck.provider(new EngineFactory(sensingEngineProvider, sensorListProvider, 2));
        recordingReaderProvider = dagger.internal.DoubleCheck.provider(new WiredFactory(sensorMetaInfoProvider, 10));
        javax.inject.Provider recordingFormatProvider = dagger.internal.DoubleCheck.provider(RecordingFormatFactory.InstanceHolder.INSTANCE);
        alarmSchedulerProvider = dagger.internal.DoubleCheck.provider(new HybridFactory(recordingReaderProvider, recordingFormatProvider, 0));
        // EngineApiFactory gets 36 positional arguments, many of the same raw type javax.inject.Provider, so a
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
        engineHandleProvider = dagger.internal.DoubleCheck.provider(new AssemblyFactory(new LayerFactory(
                new ListenerFactory(sensorIdsProvider, engineApiFactory, engineInternalsFactory, 0),
                sensorConfigurationProvider, sensorKeysProvider, sdkVersionsProvider, 3),
                autoSensingControllersProvider, 2));
        engineGuardProvider = dagger.internal.DoubleCheck.provider(new DependencyFactory(sensorConfigurationProvider, 8));
        versionCheckerProvider = dagger.internal.DoubleCheck.provider(new AssemblyFactory(sdkVersionsProvider));
        javax.inject.Provider workerConfigSourceProvider = dagger.internal.DoubleCheck.provider(WorkerConfigFactory.InstanceHolder.INSTANCE);
        workerConfigProvider = dagger.internal.DoubleCheck.provider(new BridgeFactory(workerConfigSourceProvider, 3));
    }
}
