/*
 * Abstract ActivityRequest subclass whose constructor takes an int and ignores it.
 */
package app.sensing;

public abstract class IndexedBase extends ActivityRequest {
    public IndexedBase(int i) {
    }
}
