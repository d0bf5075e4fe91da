/*
 * Single-method test that accepts or rejects a String by returning a boolean.
 */
package app.sensing;

public interface StringPredicate {
    boolean test(String str);
}
