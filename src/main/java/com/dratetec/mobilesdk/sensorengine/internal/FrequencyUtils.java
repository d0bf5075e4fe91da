package com.dratetec.mobilesdk.sensorengine.internal;

import kotlin.ranges.IntRange;

public final class FrequencyUtils {
    // Converts a rate in hertz to a period in milliseconds; -1 and 0 are passed through unchanged.
    public static long hzToMillis(double hz) {
        if (hz == -1.0) {
            return -1;
        }

        if (hz == 0.0) {
            return 0;
        }

        // Rounds down to whole milliseconds: 3 Hz gives 333, 0.5 Hz gives 2000, 1000 Hz gives 1.
        return (long) Math.floor((1 / hz) * 1000);
    }

    public static final class StatusRanges {
        public static final IntRange clientError = new IntRange(400, 499);
        public static final IntRange serverError = new IntRange(500, 599);
    }
}
