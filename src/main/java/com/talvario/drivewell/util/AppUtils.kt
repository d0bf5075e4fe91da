package com.talvario.drivewell.util

import java.util.Locale

class AppUtils {
    companion object {
        /**
         * Converts a long ARGB value into string representing color with 50% alpha
         */
        @JvmStatic
        fun convertTo50percentAlphaString(color: Long): String {
            val hexString = java.lang.Long.toHexString(color)
            // Keeps only the last six hex digits (RGB): 0xFF336699 gives "#7F336699". Fewer than
            // six digits throws.
            val hex = hexString.substring(hexString.length - 6).uppercase(Locale.ROOT)
            return "#7F$hex"
        }
    }
}
