/*
 * Receives a map from string keys to values of any type.
 */
package app.sensing;

import java.util.Map;

public interface MapConsumer {
    void accept(Map<String, ? extends Object> map);
}
