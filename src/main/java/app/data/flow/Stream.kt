/*
 * A zero-argument function endpoint yielding V, which also has poll and close.
 */
package app.data.flow

interface Stream<V> : Endpoint<V>, () -> V {
  fun poll(): V
  fun close()
}
