/*
 * Declares one accessor that returns a raw ArrayList, with no element type fixed.
 */
package app.sensing;

import java.util.ArrayList;

public interface ArrayListProvider {
    ArrayList getList();
}
