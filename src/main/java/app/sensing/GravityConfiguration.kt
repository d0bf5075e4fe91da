package app.sensing

/** Collector request for the gravity sensor at [hertz] (9 Hz unless given). */
data class GravityConfiguration(private val hertz: Double = 9.0) : SensorConfiguration() {
    override fun getHertz(): Double = hertz
}
