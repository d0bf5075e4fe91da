/*
 * Dagger factory that assembles a TrueMotionInternalEngine from 36 dependencies. The constructor
 * only stores providers, and nothing is resolved until get. get asks each provider once, in field
 * order, and hands the results to the engine's constructor in that same order. Each get call
 * therefore builds a new engine and queries every provider again, so whether collaborators are
 * shared between engines depends on the providers themselves.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.TrueMotionInternalEngine;

import api.CrashManager;
import api.FilterEngineManager;
import api.SensorEngineHardBrakeDetector;
import api.ManualStateManager;
import api.PermissionsManager;
import api.RecordingManager;
import api.RecordingStateSource;
import api.SdkConfiguration;
import api.SensorPlayback;
import api.TickFileUploadManager;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class SensorGraphFactory implements Factory {
    /**
     * The constructor takes raw Providers and stores them in these typed fields without a check,
     * so a provider of the wrong type fails only in get, when its result is cast to the declared
     * type.
     */
    public final Provider<ConfigurationSource> configurationSource;
    public final Provider<StateListener> stateListener;
    public final Provider<SensorStateSource> sensorStateSource;
    /**
     * Some slots are raw providers instead of typed providers, and their untyped get
     * results are cast in get.
     */
    public final Provider sessionProvider;
    /**
     * Distinct from the flushable slot near the end, which supplies a Flushable instead of a
     * FlushableSource.
     */
    public final Provider<FlushableSource> flushableSource;
    /**
     * Raw like sessionProvider; get casts its result to SuspendAction5.
     */
    public final Provider suspendActionProvider;
    /**
     * Held as a ServiceFactory rather than a Provider; get casts its result to SuspendTask.
     */
    public final ServiceFactory serviceFactory4;
    public final Provider<CrashManager> crashManager;
    public final Provider<PermissionsManager> permissionsManager;
    public final Provider<RecordingManager> recordingManager;
    public final Provider<SensorPlayback> sensorPlayback;
    public final Provider<RecordingStateSource> recordingStateSource;
    public final Provider<FilterEngineManager> filterEngineManager;
    public final Provider<TickFileUploadManager> tickFileUploadManager;
    public final Provider<SensorEngineHardBrakeDetector> hardBrakeDetector;
    public final Provider<ManualStateManager> manualStateManager;
    /**
     * Typed as Startable, though get passes it to the engine without starting it.
     */
    public final Provider<Startable> dailyHeartbeatScheduling;
    public final Provider<CoroutineSuspender> coroutineSuspender;
    public final Provider<SuspendTaskSet> suspendTaskSet;
    public final Provider<LifecycleActions> lifecycleActions;
    /**
     * Distinct from suspendActionProvider above: that raw slot supplies a SuspendAction5, while
     * this typed one supplies a SuspendAction.
     */
    public final Provider<SuspendAction> suspendAction;
    public final Provider<SuspendJob> suspendJob;
    public final Provider<FlushTrigger> flushTrigger;
    public final Provider<SuspendFlush> suspendFlush;
    public final Provider<DataSink> dataSink;
    public final Provider<PendingWorkSource> pendingWorkSource;
    public final Provider<SuspendRefresh> suspendRefresh;
    public final Provider<DrivingStateController> drivingStateController;
    public final Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;
    public final Provider<SuspendStop> suspendStop;
    public final Provider<Controllable> controllable;
    /**
     * Given as an InstanceFactory in the constructor, so get returns the one SdkConfiguration it
     * holds, cast from Object.
     */
    public final Factory factory;
    public final Provider<SessionBuilder> sessionBuilder;
    /**
     * Passed in as a ServiceFactory and cast to Provider at construction, and that cast fails at
     * once if the object is not a Provider.
     */
    public final Provider<Flushable> flushable;
    public final Provider<DebugStateReporter> debugStateReporter;
    public final Provider<MetricRecorder> metricRecorder;

    /**
     * The parameter order equals both the field order and the engine's argument order. Because
     * most parameters are raw Providers, swapping two of them still compiles and fails only as a
     * ClassCastException in get.
     */
    public SensorGraphFactory(Provider configurationSource, Provider stateListener, Provider sensorStateSource,
            Provider sessionProvider, Provider flushableSource,
            Provider suspendActionProvider, ServiceFactory serviceFactory4, Provider crashManager,
            Provider permissionsManager, Provider recordingManager, Provider sensorPlayback,
            Provider recordingStateSource, Provider filterEngineManager,
            Provider tickFileUploadManager, Provider hardBrakeDetector, Provider manualStateManager,
            Provider dailyHeartbeatScheduling, Provider coroutineSuspender, Provider suspendTaskSet,
            Provider lifecycleActions, Provider suspendAction, Provider suspendJob, Provider flushTrigger,
            Provider suspendFlush, Provider dataSink, Provider pendingWorkSource, Provider suspendRefresh,
            Provider drivingStateController, Provider coroutineScope, Provider suspendStop, Provider controllable,
            InstanceFactory factory, Provider sessionBuilder, ServiceFactory flushable,
            Provider debugStateReporter, Provider metricRecorder) {
        // Only stores providers; no dependency is resolved or validated during construction.
        this.configurationSource = configurationSource;
        this.stateListener = stateListener;
        this.sensorStateSource = sensorStateSource;
        this.sessionProvider = sessionProvider;
        this.flushableSource = flushableSource;
        this.suspendActionProvider = suspendActionProvider;
        this.serviceFactory4 = serviceFactory4;
        this.crashManager = crashManager;
        this.permissionsManager = permissionsManager;
        this.recordingManager = recordingManager;
        this.sensorPlayback = sensorPlayback;
        this.recordingStateSource = recordingStateSource;
        this.filterEngineManager = filterEngineManager;
        this.tickFileUploadManager = tickFileUploadManager;
        this.hardBrakeDetector = hardBrakeDetector;
        this.manualStateManager = manualStateManager;
        this.dailyHeartbeatScheduling = dailyHeartbeatScheduling;
        this.coroutineSuspender = coroutineSuspender;
        this.suspendTaskSet = suspendTaskSet;
        this.lifecycleActions = lifecycleActions;
        this.suspendAction = suspendAction;
        this.suspendJob = suspendJob;
        this.flushTrigger = flushTrigger;
        this.suspendFlush = suspendFlush;
        this.dataSink = dataSink;
        this.pendingWorkSource = pendingWorkSource;
        this.suspendRefresh = suspendRefresh;
        this.drivingStateController = drivingStateController;
        this.coroutineScope = coroutineScope;
        this.suspendStop = suspendStop;
        this.controllable = controllable;
        // Keeps the InstanceFactory as a plain Factory, and its untyped get result is cast in get.
        this.factory = factory;
        this.sessionBuilder = sessionBuilder;
        this.flushable = (Provider) flushable;
        this.debugStateReporter = debugStateReporter;
        this.metricRecorder = metricRecorder;
    }

    @Override
    public final Object get() {
        // Resolution follows the field list; if any provider fails, get stops before the engine is
        // built and the earlier results go unused.
        ConfigurationSource configurationSource = this.configurationSource.get();
        StateListener stateListener = this.stateListener.get();
        SensorStateSource sensorStateSource = this.sensorStateSource.get();
        // Untyped slot whose result must be a ForegroundServiceController, or this cast throws
        // ClassCastException.
        ForegroundServiceController sessionManager = (ForegroundServiceController) sessionProvider.get();
        FlushableSource flushableSource = this.flushableSource.get();
        // Cast to SuspendAction5, the type the engine takes in this position.
        SuspendAction5 suspendController = (SuspendAction5) suspendActionProvider.get();
        // ServiceFactory exposes get the way a provider does, and its result must be a
        // SuspendTask.
        SuspendTask serviceRegistry = (SuspendTask) serviceFactory4.get();
        CrashManager crashManager = this.crashManager.get();
        PermissionsManager permissionsManager = this.permissionsManager.get();
        RecordingManager recordingManager = this.recordingManager.get();
        SensorPlayback sensorPlayback = this.sensorPlayback.get();
        RecordingStateSource recordingStateSource = this.recordingStateSource.get();
        FilterEngineManager filterEngineManager = this.filterEngineManager.get();
        TickFileUploadManager tickFileUploadManager = this.tickFileUploadManager.get();
        SensorEngineHardBrakeDetector hardBrakeDetector = this.hardBrakeDetector.get();
        ManualStateManager manualStateManager = this.manualStateManager.get();
        Startable dailyHeartbeatScheduling = this.dailyHeartbeatScheduling.get();
        CoroutineSuspender coroutineSuspender = this.coroutineSuspender.get();
        SuspendTaskSet suspendTaskSet = this.suspendTaskSet.get();
        LifecycleActions lifecycleActions = this.lifecycleActions.get();
        SuspendAction suspendAction = this.suspendAction.get();
        SuspendJob suspendJob = this.suspendJob.get();
        FlushTrigger flushTrigger = this.flushTrigger.get();
        SuspendFlush suspendFlush = this.suspendFlush.get();
        DataSink dataSink = this.dataSink.get();
        PendingWorkSource pendingWorkSource = this.pendingWorkSource.get();
        SuspendRefresh suspendRefresh = this.suspendRefresh.get();
        DrivingStateController drivingStateController = this.drivingStateController.get();
        // The scope arrives through a typed provider like the others, and nothing here starts or
        // cancels it.
        kotlinx.coroutines.CoroutineScope coroutineScope = this.coroutineScope.get();
        SuspendStop suspendStop = this.suspendStop.get();
        Controllable controllable = this.controllable.get();
        // Cast from InstanceFactory's untyped get, so the same configuration object reaches every
        // engine built here.
        SdkConfiguration configuration = (SdkConfiguration) factory.get();
        SessionBuilder sessionBuilder = this.sessionBuilder.get();
        // Goes through the Provider view that the constructor's cast set up.
        Flushable flushable = this.flushable.get();
        DebugStateReporter debugStateReporter = this.debugStateReporter.get();
        // The last resolution; by this point every provider has been asked exactly once for this
        // engine.
        MetricRecorder metricRecorder = this.metricRecorder.get();
        // A new engine on every get, with its 36 arguments matching the field order one to one.
        return new TrueMotionInternalEngine(configurationSource, stateListener, sensorStateSource, sessionManager,
                flushableSource, suspendController, serviceRegistry, crashManager, permissionsManager,
                recordingManager, sensorPlayback, recordingStateSource, filterEngineManager, tickFileUploadManager,
                hardBrakeDetector, manualStateManager, dailyHeartbeatScheduling, coroutineSuspender, suspendTaskSet,
                lifecycleActions, suspendAction, suspendJob, flushTrigger, suspendFlush, dataSink, pendingWorkSource,
                suspendRefresh, drivingStateController, coroutineScope, suspendStop, controllable, configuration,
                sessionBuilder, flushable, debugStateReporter, metricRecorder);
    }
}
