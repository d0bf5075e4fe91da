package com.talvario.sdk.internal.types

/**
 * A call into the filter engine failed.
 */
class FilterEngineException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
