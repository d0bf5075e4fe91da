package com.talvario.drivewell.types;

/**
 * Posted on the bus when the user granted a permission the app asked for.
 */
public class PermissionGranted {
    public final String permission;

    public PermissionGranted(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return "PermissionGranted [permission=" + permission + "]";
    }
}
