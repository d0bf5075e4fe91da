/*
 * Android service that is also its own LifecycleOwner: each overridden callback reports to the
 * dispatcher before calling super, and the lifecycle it exposes is the dispatcher's.
 */
package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class LifecycleOwnerService : Service(), LifecycleOwner {
    @JvmField
    val a = ServiceLifecycleDispatcher(this)

    final override val lifecycle: Lifecycle
        get() = a.lifecycle

    /**
     * Binding is reported to the dispatcher, but null is returned, so clients that bind get no
     * binder.
     */
    final override fun onBind(intent: Intent): IBinder? {
        a.onServicePreSuperOnBind()
        return null
    }

    override fun onCreate() {
        a.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onDestroy() {
        a.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    final override fun onStart(intent: Intent?, startId: Int) {
        a.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
