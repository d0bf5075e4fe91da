/*
 * A cancellation flag that the map listeners and StaticMapThread check before calling the
 * observer; dispose only sets it.
 */
package com.talvario.drivewell.app

import io.reactivex.disposables.Disposable

class StaticMapDisposable : Disposable {
    var _disposed = false;

    override fun dispose() {
        _disposed = true;
    }

    override fun isDisposed(): Boolean {
        return _disposed;
    }
}
