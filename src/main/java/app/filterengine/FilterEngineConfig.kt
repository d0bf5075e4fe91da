package app.filterengine

/**
 * Settings the filter engine is configured with, as the session builders (FilterConfigFactory,
 * OneCmtFilterConfigFactory) make them.
 */
data class FilterEngineConfig(
    val batteryOptimization: Boolean,
    val debug: Boolean,
    val realtimeMode: Boolean,
    val configJSON: String,
    val filterManagerID: Int,
    // The engine's configure call takes five flags; the session builders leave these two as they are.
    val location: Boolean = true,
    val ambientLight: Boolean = false,
)
