package app.sensing

import android.hardware.SensorEvent

/**
 * Factory to create Android SensorEvents through their non-public constructor.
 */
class SensorEventFactory : BlankSensorEventFactory {

    /**
     * The constructor lookup happens once per factory instance. isAccessible is required because
     * the constructor is not public.
     */
    private val eventConstructor = SensorEvent::class.java.getDeclaredConstructor(
        Integer.TYPE,
    ).apply {
        isAccessible = true
    }

    /**
     *  Creates a SensorEvent typed for the specified value array.
     *
     * @param valueSize size of the event's values array.
     * @return the created SensorEvent.
     */
    override fun createEvent(valueSize: Int): SensorEvent = eventConstructor.newInstance(valueSize)
}
