/*
 * Single no-argument accessor returning a String name.
 */
package app.sensing;

public interface NameSource {
    String getName();
}
