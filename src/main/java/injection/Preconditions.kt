package injection

import app.sensing.SensorEngineGraph

/**
 * Holds the sensor engine's object graph once SensorEngineImpl.init has built it, for the
 * components Android creates itself (receivers, services, workers).
 */
object Preconditions {
    @JvmStatic
    lateinit var sensorEngineComponent: SensorEngineGraph
}
