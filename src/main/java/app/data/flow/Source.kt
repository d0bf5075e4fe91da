package app.data.flow

import o8.d

/**
 * Combines Producer and d; adds no members of its own.
 */
interface Source<R> : Producer<R>, d<R>
