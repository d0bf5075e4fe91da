/*
 * CrashManager that forwards every call to delegate.
 */
package app.sensing

import api.CrashManager

class DelegatingProvider(
    val delegate: CrashManager,
    val dispatcherProvider: DispatcherProvider
) : CrashManager by delegate
