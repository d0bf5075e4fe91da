/*
 * Declares read-only device build and platform-version facts with no methods, so implementations
 * only expose values and callers only read them.
 */
package app.sensing

/** The device's build and platform-version facts. */
interface BuildMaster {
    val isAtLeastO: Boolean
    val isAtLeastP: Boolean
    val isAtLeastQ: Boolean
    val isAtLeastS: Boolean
    val isAtLeastT: Boolean
    /**
     * Unlike model, brand and the other nullable fields, release, sdkInt and hardware through
     * display are non-null, so callers need no null check for them.
     */
    val release: String
    val model: String?
    val brand: String?
    val manufacturer: String?
    val radioVersion: String?
    val sdkInt: Int
    val codename: String?
    val product: String?
    val incremental: String?
    val buildId: String?
    val hardware: String
    val board: String
    val device: String
    val fingerprint: String
    val tags: String
    val type: String
    val display: String
}
