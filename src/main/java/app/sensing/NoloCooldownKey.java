package app.sensing;

import transition.TransitionState;

public final class NoloCooldownKey extends TransitionState {
	/**
	 * This is the shared instance, but the public constructor still allows more instances with the
	 * same name.
	 */
	public static final NoloCooldownKey INSTANCE = new NoloCooldownKey();

	public NoloCooldownKey() {
		super("NOLO_COOLDOWN");
	}
}
