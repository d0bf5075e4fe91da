package app.data.flow

/**
 * Common supertype of the flow endpoints; each subtype says how it is called and what it gives.
 */
interface Endpoint<V>
