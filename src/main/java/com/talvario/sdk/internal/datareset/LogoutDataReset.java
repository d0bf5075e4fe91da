/*
 * Contract for a logout data reset that runs inside a CoroutineScope chosen by the caller.
 */
package com.talvario.sdk.internal.datareset;

import kotlinx.coroutines.CoroutineScope;

public interface LogoutDataReset {
    void runIn(CoroutineScope scope);
}
