/*
 * A one-argument function endpoint yielding V, which also has flush.
 */
package app.data.flow

interface Sink<T, V> : Endpoint<V>, (T) -> V {
  fun flush()
}
