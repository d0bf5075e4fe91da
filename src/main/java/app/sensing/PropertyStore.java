package app.sensing;

import java.util.Map;

/**
 * Takes string-keyed properties to keep.
 */
public interface PropertyStore {
    void accept(Map<String, ? extends Object> data);
}
