/*
 * Concrete, empty subclass of TransitionState that adds no fields or behavior.
 */
package app.sensing;

import transition.TransitionState;

public final class DefaultDataHolder extends TransitionState {}
