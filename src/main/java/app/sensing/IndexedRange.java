/*
 * A range given by integer start and end positions.
 */
package app.sensing;

public interface IndexedRange {
    int getStart();

    int getEnd();
}
