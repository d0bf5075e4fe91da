/*
 * Screen timer settings with value equality over timerOn, seconds and initialDelaySeconds.
 */
package app.sensing;

/**
 * Screen timer configuration.
 */
public final class ScreenConfiguration extends SensorBase {
    public final boolean timerOn;
    public final long seconds;
    public final long initialDelaySeconds;

    public ScreenConfiguration() {
        // Mask 7 sets every default bit, so timerOn becomes false and seconds becomes 1.
        this(false, 7);
    }

    // Bits of i select the default values instead of the given ones.
    public ScreenConfiguration(boolean timerOn, int i) {
        super(0);
        // Bit 1 forces timerOn to false. When the bit is clear, the given value is kept.
        boolean timerOnValue = (i & 1) != 0 ? false : timerOn;
        // seconds never takes a given value: bit 2 set gives 1 and bit 2 clear gives 0. Example:
        // mask 7 gives 1, and mask 1 gives 0.
        long secondsValue = (i & 2) != 0 ? 1L : 0L;
        this.timerOn = timerOnValue;
        this.seconds = secondsValue;
        // The initial delay is 0 whatever the mask.
        this.initialDelaySeconds = 0L;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScreenConfiguration)) return false;
        ScreenConfiguration otherScreenConfiguration = (ScreenConfiguration) other;
        if (this.timerOn != otherScreenConfiguration.timerOn) return false;
        if (this.seconds != otherScreenConfiguration.seconds) return false;
        return this.initialDelaySeconds == otherScreenConfiguration.initialDelaySeconds;
    }

    @Override
    public final int hashCode() {
        var i_1 = this.timerOn ? 1 : 0;
        // The conditional leaves a 0 or 1 unchanged. The hash is then multiplied by 31 twice
        // before the seconds hash is added.
        i_1 = ((i_1 != 0 ? 1 : i_1) * 31) * 31 + java.util.Objects.hashCode(this.seconds);
        return Long.hashCode(this.initialDelaySeconds) + i_1;
    }

    @Override
    public final String toString() {
        return "ScreenConfiguration(timerOn=" + this.timerOn + ", seconds=" + this.seconds + ", initialDelaySeconds=" + this.initialDelaySeconds + ")";
    }
}
