package com.talvario.mobilesdk.core.internal

/**
 * The core's transport, as the DI module hands it out; it has no operations of its own yet.
 */
interface Transport

/** The transport the DI module builds. */
class TransportImpl : Transport
