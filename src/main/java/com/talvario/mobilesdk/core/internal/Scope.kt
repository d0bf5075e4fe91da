package com.talvario.mobilesdk.core.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The core's own coroutine scope; a failed child does not cancel the others.
 */
internal open class Scope(
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : CoroutineScope by coroutineScope

/** The core's scope as the task factory makes it. */
internal class ScopeImpl : Scope()
