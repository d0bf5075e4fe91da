package app.sensing;

import java.util.Map;

/**
 * Subclassing keeps the Map<String, ? extends Object> type argument readable at runtime.
 */
public final class MapTypeToken extends j7.a_2<Map<String, ? extends Object>> {
}
