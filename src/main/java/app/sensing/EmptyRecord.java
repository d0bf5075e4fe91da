/*
 * A FilterState subtype that declares no fields or methods of its own.
 */
package app.sensing;

public final class EmptyRecord extends FilterState {
}
