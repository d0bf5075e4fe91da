package app.sensing

/** Processor configuration of the data finalization step; with [enabled] false it is off. */
data class DataFinalizationConfig(val enabled: Boolean) : FilterState()
