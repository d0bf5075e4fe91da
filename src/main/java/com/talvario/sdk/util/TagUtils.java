package com.talvario.sdk.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothManager;
import com.talvario.sdk.bluetooth.CmtBluetoothProvider;
import com.talvario.sdk.bluetooth.CmtBluetoothType;

import java.nio.ByteBuffer;

/**
 * What the phone offers for tags: Bluetooth LE, its adapter, and the permissions to scan and
 * connect.
 */
public final class TagUtils {
    private TagUtils() {
    }

    public static boolean deviceSupportsBTLE(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && getAdapter(context) != null;
    }

    public static BluetoothManager getManager(Context context) {
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = getManager(context);
        return manager == null ? null : manager.getAdapter();
    }

    public static boolean isBtEnabled(Context context) {
        BluetoothAdapter adapter = getAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /** Whether tags can be scanned for now: Bluetooth LE there and on, and the permissions given. */
    public static boolean canBtScan(Context context) {
        return deviceSupportsBTLE(context) && isBtEnabled(context) && hasTagBluetoothPermissions(context);
    }

    /** Scan and connect from Android 12, location before it. */
    public static boolean hasTagBluetoothPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return granted(context, Manifest.permission.BLUETOOTH_SCAN) && granted(context, Manifest.permission.BLUETOOTH_CONNECT);
        }
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static CmtBluetoothManager getCmtBluetoothManager(Context context) {
        return CmtBluetoothProvider.getCmtBluetoothManager(context, CmtBluetoothType.REAL);
    }

    public static CmtBluetoothAdapter getCmtBluetoothAdapter(Context context) {
        CmtBluetoothManager manager = getCmtBluetoothManager(context);
        return manager == null ? null : manager.getAdapter();
    }

    /** Whether scans also match the service beacon that tags send while being set up. */
    public static boolean isServiceBeaconEnabled(Context context) {
        return Sp.get(context).getBoolean(KEY_SERVICE_BEACON, false);
    }

    /** A tag's beacon UUID carries its maker's id in bytes 1 and 2 (big-endian). */
    public static short getCompanyIdFromBeacon(byte[] uuid) {
        return ByteBuffer.wrap(uuid, 1, 2).getShort();
    }

    /** The beacon UUID of a maker's tags: the generic UUID with the maker's id in bytes 1 and 2. */
    public static byte[] getCompanyUuid(short companyId) {
        byte[] uuid = com.talvario.sdk.TagConstants.DRIVEWELL_GENERIC_UUID.clone();
        uuid[1] = (byte) (companyId >> 8);
        uuid[2] = (byte) companyId;
        return uuid;
    }

    private static final String KEY_SERVICE_BEACON = "com.talvario.sdk.SERVICE_BEACON_ENABLED";
}
