package com.talvario.drivewell.types.groups

/**
 * Tracks a number of entries for the given date.
 */
class DateEntries (

    /**
     * [String] representation of date.
     */
    var date: String,

    /**
     * Number of entries for that date.
     */
    var count: Int

): Any() {

    /**
     * Brace-wrapped for logs but not JSON: date is printed unquoted.
     */
    override fun toString(): String {
        return "{date: $date, count: $count}"
    }
}
