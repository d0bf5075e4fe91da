/*
 * Immutable pair of lock and screen-on flags with value equality and a matching hash.
 */
package app.sensing;

public final class ScreenState {

    public final boolean isLocked;
    public final boolean isScreenOn;

    public ScreenState(boolean isLocked, boolean isScreenOn) {
        this.isLocked = isLocked;
        this.isScreenOn = isScreenOn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenState)) {
            return false;
        }
        ScreenState screenState = (ScreenState) obj;
        if (this.isLocked != screenState.isLocked || this.isScreenOn != screenState.isScreenOn) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives one of four values: locked adds 31 and screen on adds 1. So (true, false) hashes
        // to 31, (false, true) to 1 and (true, true) to 32.
        int locked = this.isLocked ? 1 : 0;
        int result = locked * 31;
        int screenOn = this.isScreenOn ? 1 : 0;
        return result + screenOn;
    }

    @Override
    public final String toString() {
        return new StringBuilder("OsScreenState(isLocked=").append(this.isLocked).append(", isScreenOn=").append(this.isScreenOn).append(')').toString();
    }
}
