package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler

class AppProcessLifecycleOwner : LifecycleOwner {

    // number of started activities
    @JvmField
    var a = 0

    // number of resumed activities
    @JvmField
    var b = 0

    @JvmField
    var e: Handler? = null

    // ON_RESUME still to be dispatched
    @JvmField
    var c = true

    // ON_START still to be dispatched
    @JvmField
    var d = true

    @JvmField
    val f = LifecycleRegistry(this)

    // callback posted on the handler, cancelled again when an activity resumes
    @JvmField
    val g = Runnable {
        // No activity resumed within the delay: ON_PAUSE, then ON_STOP once none is started.
        if (b == 0) {
            c = true
            f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        if (a == 0 && c) {
            f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            d = true
        }
    }

    @JvmField
    val h: ReportFragment.ActivityInitializationListener = object : ReportFragment.ActivityInitializationListener {
        override fun onCreate() {}

        override fun onResume() {
            this@AppProcessLifecycleOwner.a()
        }

        override fun onStart() {
            val owner = this@AppProcessLifecycleOwner
            // ON_START is sent only on the first 0→1 start and only while still pending. Later 0→1
            // transitions send nothing.
            if (++owner.a == 1 && owner.d) {
                owner.f.handleLifecycleEvent(Lifecycle.Event.ON_START)
                owner.d = false
            }
        }
    }

    fun a() {
        b++
        if (b == 1) {
            if (c) {
                f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                c = false
            } else {
                e!!.removeCallbacks(g)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = f

    object a_2 {
        @JvmStatic
        fun a(
            activity: Activity,
            callback: Application.ActivityLifecycleCallbacks
        ) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

    companion object {
        @JvmField
        val i = AppProcessLifecycleOwner()
    }
}
