/*
 * Holds one process exit record with value semantics over timestamp, reason and description:
 * equality, hashing and the text form all use those three fields.
 */
package app.sensing

class ProcessExitDetail(
    val timestamp: Long,
    val reason: String,
    val description: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProcessExitDetail) return false

        if (reason != other.reason) return false
        if (description != other.description) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Combines reason, description, then timestamp with factor 31, over the same fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = reason.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String =
        "ProcessExitDetail(reason=$reason, description=$description, timestamp=$timestamp)"
}
