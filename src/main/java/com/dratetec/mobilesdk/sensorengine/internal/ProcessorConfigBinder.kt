/*
 * Builds the sets of pipeline handles a sensor pipeline runs and pushes configuration into each
 * handle. Each of the three lazy sets pulls its handles from the injected providers only when
 * first read. The hardware sensor, timestamp and filter engine providers are each asked again by
 * every set that uses them. applyFilterStates works on one handle at a time: from a mixed set of
 * configs it picks the first one of the type that belongs to that handle's class and writes it
 * into the handle's state, or null when none matches.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DataFinalizationConfig
import app.sensing.FloatEncodingConfig
import app.sensing.DefaultConfig
import app.sensing.DefaultSensorModule
import app.sensing.EmptyRecord
import app.sensing.PersistenceConfig
import app.sensing.FilterState
import app.sensing.FilterEngineConfiguration
import app.sensing.FloatEncodingProcessor
import app.sensing.LocationAccuracyEnricher
import app.sensing.NormalizationConfig
import app.sensing.PabloConfiguration
import app.sensing.SensorDataSink
import app.sensing.StateProcessor
import app.sensing.StateTimeoutConfig
import javax.inject.Provider

/**
 * Takes providers rather than instances, so nothing is built when the binder itself is created.
 */
class ProcessorConfigBinder(
    filterEngineHardwareSensorProcessor: Provider<FilterProcessor>,
    stateTimeoutProcessor: Provider<StateTimeoutProcessor>,
    timestampNormalizationProcessor: Provider<TimestampNormalizationProcessor>,
    normalizationProcessor: Provider<LocationAccuracyEnricher>,
    pabloProcessor: Provider<PabloProcessor>,
    dataFinalizationProcessor: Provider<DataFinalizationProcessor>,
    stateExitProcessor: Provider<StateProcessor>,
    encodingProcessor: Provider<FloatEncodingProcessor>,
    databaseProcessor: Provider<PersistenceProcessor>,
    filterEngineProcessor: Provider<FilterEngineProcessor>,
    sensorFlowProcessor: Provider<SensorDataSink>,
) {
    // ProcessorConfigBinder exposes three pipeline sets; each is built lazily, so
    // the providers are only queried when the set is first accessed.
    val processors: Lazy<Set<PipelineHandle<out FilterState>>> = lazy {
        // Nine handles; the filterEngineProcessor and sensorFlowProcessor providers are used only
        // by the other two sets.
        setOf(
            filterEngineHardwareSensorProcessor.get(),
            stateTimeoutProcessor.get(),
            timestampNormalizationProcessor.get(),
            normalizationProcessor.get(),
            pabloProcessor.get(),
            dataFinalizationProcessor.get(),
            stateExitProcessor.get(),
            encodingProcessor.get(),
            databaseProcessor.get(),
        )
    }
    // Filter Engine processor only
    val filterEngineSupport: Lazy<Set<PipelineHandle<out FilterState>>> = lazy {
        setOf(
            filterEngineProcessor.get(),
        )
    }

    // Filter Engine with hardware sensors: hardware → timestamp → flow → feProcessor
    val hardwareFilterChain: Lazy<Set<PipelineHandle<out FilterState>>> = lazy {
        // Whether these handles are the same objects as in the other sets depends on what each
        // provider returns on each get call.
        setOf(
            filterEngineHardwareSensorProcessor.get(),
            timestampNormalizationProcessor.get(),
            sensorFlowProcessor.get(),
            filterEngineProcessor.get(),
        )
    }

    companion object {
        /**
         * Needs no binder instance, so it can configure handles taken from any of the three sets.
         */
        @JvmStatic
        fun applyFilterStates(processor: PipelineHandle<*>, configs: Set<Any?>) {
            // Branches are tried in order, so a handle that matches more than one listed class
            // gets the configs of the first match. filterIsInstance with a nullable type also
            // keeps null entries. Example: with configs {a: StateTimeoutConfig, b:
            // PabloConfiguration}, a PabloProcessor gets b, a StateTimeoutProcessor gets a, and an
            // unlisted handle gets an empty list and so null.
            val relevantConfigs = when (processor) {
                is FilterProcessor -> configs.filterIsInstance<FilterEngineConfiguration?>()
                is StateTimeoutProcessor -> configs.filterIsInstance<StateTimeoutConfig?>()
                is TimestampNormalizationProcessor -> configs.filterIsInstance<DefaultSensorModule?>()
                is LocationAccuracyEnricher -> configs.filterIsInstance<NormalizationConfig?>()
                is PabloProcessor -> configs.filterIsInstance<PabloConfiguration?>()
                is DataFinalizationProcessor -> {
                    // Only the first matching config in the set's iteration order is used; any
                    // others are ignored.
                    val firstConfig = configs.filterIsInstance<DataFinalizationConfig?>().firstOrNull()
                    processor.configFlow.value = firstConfig
                    // With no matching config, or a null one, the finalizer is disabled.
                    processor.finalizer.setEnabled(firstConfig?.enabled ?: false)
                    // Returns early because this handle is configured through configFlow and its
                    // finalizer, not through the stateFlow write below.
                    return
                }
                is StateProcessor -> configs.filterIsInstance<DefaultConfig?>()
                is FloatEncodingProcessor ->
                    configs.filterIsInstance<FloatEncodingConfig?>()
                is PersistenceProcessor -> configs.filterIsInstance<PersistenceConfig?>()
                is FilterEngineProcessor -> configs.filterIsInstance<FilterEngineConfiguration?>()
                is SensorDataSink -> configs.filterIsInstance<EmptyRecord?>()
                else -> emptyList()
            }
            // We can have either null or a single configuration of the expected type
            @Suppress("UNCHECKED_CAST")
            (processor as PipelineHandle<FilterState>).stateFlow.value = relevantConfigs.firstOrNull() as FilterState?
        }
    }
}
