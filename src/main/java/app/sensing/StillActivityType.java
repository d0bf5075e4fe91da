package app.sensing;

import transition.TransitionState;

public final class StillActivityType extends TransitionState {
   /**
    * Shared instance. The label passed to the superclass identifies this state.
    */
   public static final StillActivityType INSTANCE = new StillActivityType();

   public StillActivityType() {
      super("NOLO_STILL");
   }
}
