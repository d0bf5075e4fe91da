/*
 * Declares a single query for whether an implementing component is enabled.
 */
package app.sensing;

public interface Checkable {
public abstract boolean isEnabled();
}
