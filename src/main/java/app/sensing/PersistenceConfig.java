/*
 * FilterState subtype with no fields or methods of its own.
 */
package app.sensing;

public final class PersistenceConfig extends FilterState {
}
