package app.sensing

import app.filterengine.FilterEngineConfig

/**
 * What a SessionBuilder makes for one recording: the filter engine settings and the last flag the
 * engine's configure call takes.
 */
data class FilterConfigResult(
    val capabilities: FilterEngineConfig,
    val magRate: Boolean,
)
