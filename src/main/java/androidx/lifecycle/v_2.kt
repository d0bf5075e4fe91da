/*
 * Wraps one object whose type each method assumes by cast: an event logger in onEvent, a delegate
 * holder in b, and a map delegate in c, d and e. A wrong pairing fails with ClassCastException
 * only when the method is called.
 */
package androidx.lifecycle

import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import com.google.android.gms.maps.model.RuntimeRemoteException
import core.Registry
import delegates.Delegate
import delegates.DelegateHolder
import delegates.PendingAction
import maps.MapDelegate
import measurement.EventCallback
import measurement.EventLogger
import java.util.HashMap
import java.util.LinkedList

class v_2 : EventCallback {
    @JvmField
    val a: Any?

    constructor(o: Any?) {
        a = o
    }

    // Mode 4 uses the shared registry instance, any other mode a fresh map.
    constructor(i: Int) {
        a = if (i != 4) HashMap<Any?, Any?>() else Registry.Holder.INSTANCE
    }

    /**
     * Only an empty or null name is handled, logged as an error event stamped with the current
     * time; any other name throws.
     */
    override fun onEvent(str: String?, bundle: Bundle?) {
        if (TextUtils.isEmpty(str)) {
            val logger = a as EventLogger
            logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
            return
        }
        throw IllegalStateException("Unexpected call on client side")
    }

    /**
     * Pending actions run in queue order after the delegate is set, so they see it; then the queue
     * and the saved state are cleared so none runs twice.
     */
    fun b(delegate: Delegate?) {
        val holder = a as DelegateHolder
        holder.delegate = delegate
        for (action in holder.pendingActions as LinkedList<PendingAction>) {
            action.run()
        }
        holder.pendingActions.clear()
        holder.savedState = null
    }

    fun c(z: Boolean) {
        try {
            (a as MapDelegate).setEnabled(z)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun d() {
        try {
            (a as MapDelegate).initialize()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun e() {
        try {
            (a as MapDelegate).disconnect()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
