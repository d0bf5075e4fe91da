/*
 * Property delegate that holds a nullable RecordingConfiguration and reports every assignment to
 * the connector's listener.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.ConfigurationConnector
import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ConnectionHolderProperty(
    private val connector: ConfigurationConnector
) : ReadWriteProperty<Any?, RecordingConfiguration?> {
    private var value: RecordingConfiguration? = null
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): RecordingConfiguration? {
        return this.value
    }

    /**
     * The value is stored before the listener runs, so a listener that reads the property sees the
     * new value. The listener fires on every assignment, even an unchanged or null one.
     */
    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        newValue: RecordingConfiguration?
    ) {
        val old = value
        this.value = newValue
        connector.listener.onSample(newValue)
    }
}
