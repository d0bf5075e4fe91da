package engineconfig

/** Whether the engine reports hard brakes detected by Pablo. */
data class HardBrakeConfig(val enabled: Boolean = true)
