package app.filterengine

/**
 * Settings the filter engine is configured with, as the session builders (FilterConfigFactory,
 * FilterConfigFactory2) make them.
 */
data class FilterEngineConfig(
    val batteryOptimization: Boolean,
    val debug: Boolean,
    val realtimeMode: Boolean,
    val configJSON: String,
    val filterManagerID: Int,
)
