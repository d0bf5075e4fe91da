package engine

/** Makes the delegates through which a Pablo instance hands back crashes and hard brakes. */
interface PabloDelegateFactory
