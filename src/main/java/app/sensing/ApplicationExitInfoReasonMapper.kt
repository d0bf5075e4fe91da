package app.sensing

/** Names an ApplicationExitInfo reason code. */
class ApplicationExitInfoReasonMapper {
    fun map(reason: Int): String {
        // Codes 1 to 13 follow the ApplicationExitInfo REASON constants. Code 0 and any higher
        // code map to "UNKNOWN".
        return when (reason) {
            1 -> "EXIT SELF"
            2 -> "SIGNALED"
            3 -> "LOW MEMORY"
            4 -> "CRASH"
            5 -> "CRASH NATIVE"
            6 -> "ANR"
            7 -> "INITIALIZATION FAILURE"
            8 -> "PERMISSION CHANGE"
            9 -> "EXCESSIVE RESOURCE USE"
            10 -> "USER REQUESTED"
            11 -> "USER STOPPED"
            12 -> "DEPENDENCY DIED"
            13 -> "OTHER"
            else -> "UNKNOWN"
        }
    }
}
