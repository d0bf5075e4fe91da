package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class s_2 : Service(), p_2 {
    @JvmField
    val a = h0_2(this)

    final override fun getLifecycle(): Lifecycle {
        return a.a
    }

    /**
     * Binding is treated as a start, so a bound-only service still reaches ON_START; no binder is
     * offered, so clients always get null.
     */
    final override fun onBind(intent: Intent): IBinder? {
        a.a(Lifecycle.Event.ON_START)
        return null
    }

    override fun onCreate() {
        a.a(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    override fun onDestroy() {
        // ON_STOP is always sent before ON_DESTROY, so observers see the events in order even if
        // no stop arrived earlier.
        a.a(Lifecycle.Event.ON_STOP)
        a.a(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    final override fun onStart(intent: Intent?, startId: Int) {
        a.a(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
