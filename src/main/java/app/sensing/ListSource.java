/*
 * Exposes its items as a raw ArrayList, so the element type goes unchecked.
 */
package app.sensing;

import java.util.ArrayList;

public interface ListSource {
    ArrayList getItems();
}
