/*
 * Sensor settings for Bluetooth, where every instance gets a running timer, a 60-second interval
 * and no initial delay. The value methods use only the three fields declared here.
 */
package app.sensing;

public final class BluetoothConfiguration extends SensorBase {
    public final boolean timerOn;
    public final long seconds;
    public final long initialDelaySeconds;

    public BluetoothConfiguration(){
        this(0);
    }

    public BluetoothConfiguration(int i){
        // The superclass always receives 0, whatever int is passed to this constructor.
        super(0);
        this.timerOn = true;
        this.seconds = 60L;
        this.initialDelaySeconds = 0L;
    }

    @Override
    public String toString() {
        return "BluetoothConfiguration(timerOn=" + timerOn + ", seconds=" + seconds + ", initialDelaySeconds=" + initialDelaySeconds + ")";
    }

    @Override
    public int hashCode() {
        // Hash of the three fields in field order. For the fixed values it is 1, then 31*1+60=91,
        // then 31*91+0=2821.
        int result = timerOn ? 1 : 0;
        result = 31 * result + Long.hashCode(seconds);
        result = 31 * result + Long.hashCode(initialDelaySeconds);
        return result;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        // A subclass check isn't needed because the class is final, so instanceof means the exact
        // type.
        if (!(other instanceof BluetoothConfiguration)) return false;
        final BluetoothConfiguration that = (BluetoothConfiguration) other;
        if (timerOn != that.timerOn) return false;
        if (seconds != that.seconds) return false;
        return initialDelaySeconds == that.initialDelaySeconds;
    }
}
