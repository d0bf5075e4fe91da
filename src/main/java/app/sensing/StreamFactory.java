/*
 * Builds a DelegatingEventSource from the RecordFlowSource it is given.
 */
package app.sensing;

public interface StreamFactory {
    DelegatingEventSource create(RecordFlowSource provider);
}
