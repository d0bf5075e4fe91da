/*
 * Like d, one class covers several callback interfaces: the constructor value a picks the branch
 * in apply, then and onSuccess, and b is the captured object each method casts to the type it
 * needs. The other callbacks forward to b whatever a is, so a mismatched pair fails with
 * ClassCastException when called.
 */
package androidx.room

import android.database.Cursor
import android.os.Bundle
import android.util.Log
import callbacks.BundleCallback
import com.talvario.FilterEngine.DuplicateListener
import com.talvario.drivewell.cards.UpdateDrivingPlanCardManager
import com.talvario.drivewell.managers.VehiclesManager
import com.talvario.drivewell.types.drivingPlans.UserDrivingPlan
import com.talvario.drivewell.widgets.ProfilePhotoHandler
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.firebase.messaging.FirebaseMessaging
import engine.DuplicateEngineCallback
import events.CallbackHolder
import providers.Mapping
import store.EventStore
import tasks.SuccessListener
import tasks.TaskContinuation
import tasks.TaskResult
import tasks.TaskSource
import util.Mapper
import java.io.IOException
import java.util.ArrayList
import java.util.Objects

class e_2(@JvmField val a: Int, @JvmField val b: Any?) :
    Mapper<Any?, Any?>,
    Mapping<Any?, Any?>,
    androidx.activity.result.ActivityResultCallback<Any?>,
    EventStore.CursorFunction<Any?, Any?>,
    BundleCallback,
    TaskContinuation<Any?, Any?>,
    SuccessListener<Any?>,
    DuplicateListener {

    override fun apply(o: Any?): Any? {
        return when (a) {
            1 -> UpdateDrivingPlanCardManager.findDrivingPlanById(b as UserDrivingPlan, o as ArrayList<*>)
            2 -> VehiclesManager.parseVehicles(b as VehiclesManager, o)
            else -> {
                val store = b as EventStore
                val cursor = o as Cursor
                // Each row gives a count in column 0 and a log source in column 1, recorded as
                // drops for being too old; the branch then returns null, so its result carries no
                // value.
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val logSource = cursor.getString(1)
                    store.recordDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
                }
                null
            }
        }
    }

    @Throws(IOException::class)
    override fun then(task: TaskResult<Any?>): Any? {
        when (a) {
            6 -> {
                val source = b as TaskSource<Any?>
                if (task.succeeded()) {
                    source.setResult(task.result())
                } else {
                    val exception = task.failure()
                    // A failed task with no exception throws NullPointerException here rather than
                    // passing a null failure to the source.
                    Objects.requireNonNull(exception)
                    source.setException(exception)
                }
                return null
            }
            else -> {
                val bundle = task.value() as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // A registration_id wins over unregistered, and error is read only when both are
                // missing: {unregistered=x} returns x, {error=RST} throws INSTANCE_ID_RESET, any
                // other error text becomes the IOException message, and a bundle with none of the
                // three is logged and treated as service not available.
                var token = bundle.getString("registration_id")
                if (token == null) {
                    token = bundle.getString("unregistered")
                    if (token == null) {
                        val error = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return token
            }
        }
    }

    override fun onBundle(bundle: Bundle?) {
        (b as CallbackHolder).callback.onBundle(bundle)
    }

    override fun onActivityResult(o: Any?) {
        ProfilePhotoHandler.onPermissionResult(b as ProfilePhotoHandler, o as Boolean?)
    }

    override fun onDuplicateEngineDetected(): Boolean {
        return (b as DuplicateEngineCallback).onDuplicateDetected()
    }

    override fun onSuccess(o: Any?) {
        when (a) {
            7 -> {
                val messaging = b as FirebaseMessaging
                val subscriber = o as com.google.firebase.messaging.e0_2
                val autoInit = messaging.g
                // The auto-init check runs while holding a lock on autoInit, after calling its
                // a(); a non-null c decides it, otherwise messaging.a.f() does.
                val enabled = synchronized(autoInit) {
                    autoInit.a()
                    val flag = autoInit.c
                    flag ?: messaging.a.f()
                }
                if (enabled && subscriber.h.a() != null) {
                    // g is read under the subscriber's lock, and e(0L) is called only when g is
                    // false and the check above passed.
                    val syncScheduled = synchronized(subscriber) {
                        subscriber.g
                    }
                    if (!syncScheduled) {
                        subscriber.e(0L)
                    }
                }
            }
            else -> {
                (b as (Any?) -> Unit).invoke(o)
            }
        }
    }
}
