package com.talvario.sdk.internal.user

import kotlinx.coroutines.CoroutineScope

/**
 * Reports each login and logout of the core as a broadcast, while the scope lives.
 */
interface OneCmtAuthStateChangeNotifier {
    fun runIn(scope: CoroutineScope)
}
