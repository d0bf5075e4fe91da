package app.sensing

/**
 * Holds a state flow source and the item store, and declares no other state.
 */
class ItemStateBridge(
    val stateFlowSource: StateFlowSource,
    val itemStore: ItemStore,
)
