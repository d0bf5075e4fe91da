package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler

class z_2 : p_2 {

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
    val f = q(this)

    // callback posted on the handler, cancelled again when an activity resumes
    @JvmField
    val g = androidx.car.app.navigation.a_2(1, this)

    @JvmField
    val h: b0.a_2 = object : b0.a_2 {
        override fun a() {}

        override fun onResume() {
            this@z_2.a()
        }

        override fun onStart() {
            val owner = this@z_2
            // ON_START is sent only on the first 0→1 start and only while still pending. Later 0→1
            // transitions send nothing.
            if (++owner.a == 1 && owner.d) {
                owner.f.f(Lifecycle.Event.ON_START)
                owner.d = false
            }
        }
    }

    fun a() {
        b++
        if (b == 1) {
            if (c) {
                f.f(Lifecycle.Event.ON_RESUME)
                c = false
            } else {
                e!!.removeCallbacks(g)
            }
        }
    }

    override fun getLifecycle(): Lifecycle {
        return f
    }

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
        val i = z_2()
    }
}
