/*
 * A two-argument function endpoint yielding V, which also has reset.
 */
package app.data.flow

interface Pipe<D, E, V> : Endpoint<V>, (D, E) -> V {
  fun reset()
}
