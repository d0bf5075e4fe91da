/*
 * Wraps each transition event of the result once at construction and hands out a fresh ArrayList
 * copy on every getList call.
 */
package app.sensing

import com.google.android.gms.location.ActivityTransitionResult

class ActivityTransitionEventList(
    src: ActivityTransitionResult
) : ArrayListProvider {
    private val list =
        src.transitionEvents.map { event ->
            ActivityTransitionEventWrapper(event)
        }

    override fun getList(): ArrayList<*> = ArrayList(list)
}
