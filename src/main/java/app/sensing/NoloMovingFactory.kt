package app.sensing

/** What the NOLO_MOVING state is built from. */
class NoloMovingFactory(val sensorChecker: SensorChecker)
