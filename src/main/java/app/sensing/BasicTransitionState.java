/*
 * Declares a final concrete subclass of TransitionState that adds no state or behavior.
 */
package app.sensing;

import transition.TransitionState;

public final class BasicTransitionState extends TransitionState {}
