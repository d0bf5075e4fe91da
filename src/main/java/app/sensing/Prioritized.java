/*
 * Lets an object report an integer priority through one method.
 */
package app.sensing;

public interface Prioritized {
	int priority();
}
