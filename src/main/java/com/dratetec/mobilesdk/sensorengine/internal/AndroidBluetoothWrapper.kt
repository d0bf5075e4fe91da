/*
 * Keeps one shared set of connected devices, built from connect and disconnect broadcasts. Each
 * flowSince call merges that set with a device flow it builds for the requested interval. The
 * broadcast set is shared eagerly with a replay of one, so every caller gets the latest set at
 * once and all callers share one broadcast subscription.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.os.Build
import android.os.Parcelable
import app.sensing.BluetoothDeviceInfo
import app.sensing.BluetoothFlowSource
import app.sensing.BuildMaster
import app.sensing.CallbackFlowFactory
import app.sensing.NamedItem
import app.sensing.StringPredicate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.shareIn

/**
 * Android implementation of [BluetoothFlowSource].
 *
 * Keeps the set of connected devices up to date from [BluetoothDevice.ACTION_ACL_CONNECTED] /
 * [BluetoothDevice.ACTION_ACL_DISCONNECTED] broadcasts and combines it with a second device flow built
 * for the requested interval. That second flow is replaced by an empty set when `BLUETOOTH_CONNECT`
 * is required but not granted.
 */
class AndroidBluetoothWrapper(
    broadcastFlow: CallbackFlowFactory,
    val bluetoothManager: BluetoothManager,
    private val buildMaster: BuildMaster,
    private val permissionChecker: StringPredicate,
    scope: CoroutineScope,
) : BluetoothFlowSource {

    /**
     * The fold starts from an empty set and emits a new set after each broadcast. Eager sharing
     * starts collecting when the object is built, before any subscriber, so broadcasts from that
     * point are counted.
     */
    private val connectedDevices =
        broadcastFlow
            .flowOf(BluetoothDevice.ACTION_ACL_CONNECTED, BluetoothDevice.ACTION_ACL_DISCONNECTED)
            .runningFold(emptySet<NamedItem>()) { known, intent ->
                val device =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 the typed overload is used. Older levels use the deprecated
                        // untyped call with a safe cast, so a missing or wrong extra gives null.
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice
                    }
                // A broadcast with no device leaves the set as it was.
                if (device != null) {
                    when (intent.action) {
                        BluetoothDevice.ACTION_ACL_CONNECTED -> known + BluetoothDeviceInfo(device)
                        // Removal drops every entry whose getCode() equals the device address, not
                        // only one matching instance.
                        BluetoothDevice.ACTION_ACL_DISCONNECTED ->
                            known.filter { it.getCode() != device.address }.toSet()
                        else -> known
                    }
                } else {
                    known
                }
            }
            .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    /**
     * combine emits only after both flows have emitted once, then the union of their latest
     * values. For example, broadcasts {A} and the other flow {A, B} give {A, B}.
     */
    override fun flowSince(pollIntervalMillis: Long) =
        combine(
            connectedDevices,
            if (buildMaster.isAtLeastS && !permissionChecker.test(Manifest.permission.BLUETOOTH_CONNECT)) {
                flowOf(emptySet<NamedItem>())
            } else {
                // The flow is built from this wrapper and the interval each time flowSince is
                // called, so every caller gets its own flow.
                flow(GattDevicesLambda(this, pollIntervalMillis))
            }
        ) { push, polled -> push.union(polled) }
}
