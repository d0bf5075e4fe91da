package com.talvario.sdk.types;

/**
 * The phone the SDK runs on, and the bus events for changes of its radios and location providers.
 */
public final class Device {
    private static volatile boolean fakeEnvironment = false;

    private Device() {
    }

    /** True on an emulator or test host, where sensor data is not real. */
    public static boolean isFakeEnvironment() {
        return fakeEnvironment;
    }

    public static void setIsFakeEnvironment(boolean isFake) {
        fakeEnvironment = isFake;
    }

    /** Posted when Bluetooth is switched on or off. */
    public static class BluetoothState {
        public final boolean enabled;

        public BluetoothState(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            return "BluetoothState{enabled=" + enabled + "}";
        }
    }

    /** Posted when Wi-Fi is switched on or off. */
    public static class WiFiState {
        public final boolean enabled;

        public WiFiState(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            return "WiFiState{enabled=" + enabled + "}";
        }
    }

    /** Posted when the GPS location provider is switched on or off. */
    public static class GPSProviderChange {
        public final boolean enabled;

        public GPSProviderChange(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            return "GPSProviderChange{enabled=" + enabled + "}";
        }
    }

    /** Posted when the network location provider is switched on or off. */
    public static class NetlocProviderChange {
        public final boolean enabled;

        public NetlocProviderChange(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public String toString() {
            return "NetlocProviderChange{enabled=" + enabled + "}";
        }
    }
}
