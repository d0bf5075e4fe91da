/*
 * A Sink of T yielding V, restating Endpoint of V, with no members of its own.
 */
package app.data.flow

interface Duplex<T, V> : Sink<T, V>, Endpoint<V>
