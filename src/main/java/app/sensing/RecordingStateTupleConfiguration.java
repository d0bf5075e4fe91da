/*
 * An ActivityRequest subtype that adds no members of its own.
 */
package app.sensing;

public final class RecordingStateTupleConfiguration extends ActivityRequest {
}
