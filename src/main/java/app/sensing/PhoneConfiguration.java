/*
 * Immutable configuration carrying a timer flag, a seconds value and an initial delay in seconds.
 * Equality compares all three fields in turn and toString lists them. Only the two-argument
 * constructor assigns values, decoding its int mask, and it always sets initialDelaySeconds to 0.
 */
package app.sensing;

public final class PhoneConfiguration extends SensorBase {
    public final boolean timerOn;
    public final long seconds;
    public final long initialDelaySeconds;

    public PhoneConfiguration() {
        // Mask 7 has bits 1 and 2 set, so the default instance is timerOn false, seconds 10 and
        // initialDelaySeconds 0.
        this(false, 7);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneConfiguration)) {
            return false;
        }
        PhoneConfiguration phoneConfiguration = (PhoneConfiguration) obj;
        boolean otherTimerOn = phoneConfiguration.timerOn;
        if (this.timerOn != otherTimerOn) {
            return false;
        }
        if (seconds != phoneConfiguration.seconds) {
            return false;
        }
        return initialDelaySeconds == phoneConfiguration.initialDelaySeconds;
    }

    @Override
    public final int hashCode() {
        int timerOnValue = this.timerOn ? 1 : 0;
        // Trace for timerOn false, seconds 10 and delay 0: result is 0, combined is 0*31 + 10 =
        // 10, and the return is 10 + 0 = 10. With timerOn true, result is 31, combined is 31*31 +
        // 10 = 971, and the return is 971.
        int result = (timerOnValue != 0 ? 1 : timerOnValue) * 31;
        int combined = (result) * 31 + java.util.Objects.hashCode(seconds);
        return Long.hashCode(initialDelaySeconds) + combined;
    }

    @Override
    public final String toString() {
        return new StringBuilder("PhoneConfiguration(timerOn=").append(timerOn)
                .append(", seconds=").append(seconds).append(", initialDelaySeconds=").append(initialDelaySeconds).append(')').toString();
    }

    // Bit 1 of mask selects the default timerOn (false), bit 2 a seconds value of 10.
    public PhoneConfiguration(boolean timerOn, int mask) {
        super(0);
        boolean resolvedTimerOn = (mask & 1) != 0 ? false : timerOn;
        // With mask 0, seconds is 0 and timerOn keeps the passed value. With mask 2, seconds is 10
        // and timerOn still keeps the passed value.
        long resolvedSeconds = (mask & 2) != 0 ? 10L : 0L;
        this.timerOn = resolvedTimerOn;
        this.seconds = resolvedSeconds;
        this.initialDelaySeconds = 0L;
    }
}
