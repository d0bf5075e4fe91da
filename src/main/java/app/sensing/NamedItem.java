/*
 * An item exposed through its code, numeric index and name.
 */
package app.sensing;

public interface NamedItem {
    String getCode();

    int getIndex();

    String getName();
}
