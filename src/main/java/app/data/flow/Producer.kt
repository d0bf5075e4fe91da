package app.data.flow

/**
 * Something that produces an R; Source adds how it is obtained.
 */
interface Producer<R>
