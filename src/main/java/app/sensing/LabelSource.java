/*
 * Looks up a String label for an int index, one call per lookup.
 */
package app.sensing;

public interface LabelSource {
    String getLabel(int index);
}
