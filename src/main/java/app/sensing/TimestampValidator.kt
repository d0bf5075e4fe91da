package app.sensing

class TimestampValidator(val timeProvider: TimestampSource) {

    /**
     * Returns [timestamp] if it's within the valid time range, otherwise a current Unix time
     * value.
     */
    fun resolveTimestamp(timestamp: Long): Long =
        timestamp.takeIf { it in VALID_RANGE }
        // Grab a new Unix time value
            ?: timeProvider.count.takeIf { it in VALID_RANGE }
            // And if that fails, read the Unix time once more without a range check
            ?: timeProvider.count


    companion object {

        // Range is set to January 1st 2017 to January 1st 2030
        val VALID_RANGE = 1483228800000L..1893456000000L
    }
}
