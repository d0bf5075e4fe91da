package app.data.flow

import kotlin.Lazy

/**
 * Combines Producer and Lazy; adds no members of its own.
 */
interface Source<R> : Producer<R>, Lazy<R>
