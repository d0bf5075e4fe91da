/*
 * Immutable holder for two strings. It defines no equals or hashCode, so comparisons go by
 * identity.
 */
package app.sensing;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
