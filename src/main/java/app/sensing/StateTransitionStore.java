/*
 * Accepts StateTransition items through submitItem and exposes them as a flow.
 */
package app.sensing;

public interface StateTransitionStore {
    kotlinx.coroutines.flow.Flow<StateTransition> observeItems();

    void submitItem(StateTransition item);
}
