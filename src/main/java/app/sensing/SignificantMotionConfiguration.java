/*
 * Final ActivityRequest subclass with no members of its own.
 */
package app.sensing;

public final class SignificantMotionConfiguration extends ActivityRequest {
}
