/*
 * Maps integer Bluetooth device class codes to fixed name strings, using a SparseArrayCompat
 * filled once per instance and read by getLabel.
 */
package app.sensing

import androidx.collection.SparseArrayCompat

class DeviceClassNames : BluetoothDeviceClasses {

    /**
     * Keys are grouped by major class, and within a group each minor entry steps up by 4 from the
     * major value. For example, 0x0100 is 256, so COMPUTER_DESKTOP sits at 256 + 4 = 260.
     * SparseArrayCompat keeps the int keys unboxed and sorted for binary-search lookups.
     */
    private val deviceClassNames: SparseArrayCompat<String> = SparseArrayCompat<String>().apply {
        // Major class Computer = 0x0100
        put(256, "COMPUTER_UNCATEGORIZED")
        put(260, "COMPUTER_DESKTOP")
        put(264, "COMPUTER_SERVER")
        put(268, "COMPUTER_LAPTOP")
        put(272, "COMPUTER_HANDHELD_PC_PDA")
        put(276, "COMPUTER_PALM_SIZE_PC_PDA")
        put(280, "COMPUTER_WEARABLE")

        // Major class Phone = 0x0200
        put(512, "PHONE_UNCATEGORIZED")
        put(516, "PHONE_CELLULAR")
        put(520, "PHONE_CORDLESS")
        put(524, "PHONE_SMART")
        put(528, "PHONE_MODEM_OR_GATEWAY")
        put(532, "PHONE_ISDN")

        // Major class Audio Video AUDIO_VIDEO = 0x0400
        put(1024, "AUDIO_VIDEO_UNCATEGORIZED")
        put(1028, "AUDIO_VIDEO_WEARABLE_HEADSET")
        put(1032, "AUDIO_VIDEO_HANDSFREE")
        put(1040, "AUDIO_VIDEO_MICROPHONE")
        put(1044, "AUDIO_VIDEO_LOUDSPEAKER")
        put(1048, "AUDIO_VIDEO_HEADPHONES")
        put(1052, "AUDIO_VIDEO_PORTABLE_AUDIO")
        put(1056, "AUDIO_VIDEO_CAR_AUDIO")
        put(1060, "AUDIO_VIDEO_SET_TOP_BOX")
        put(1064, "AUDIO_VIDEO_HIFI_AUDIO")
        put(1068, "AUDIO_VIDEO_VCR")
        put(1072, "AUDIO_VIDEO_VIDEO_CAMERA")
        put(1076, "AUDIO_VIDEO_CAMCORDER")
        put(1080, "AUDIO_VIDEO_VIDEO_MONITOR")
        put(1084, "AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER")
        put(1088, "AUDIO_VIDEO_VIDEO_CONFERENCING")
        put(1096, "AUDIO_VIDEO_VIDEO_GAMING_TOY")

        // Major class Wearable WEARABLE = 0x0700
        put(1792, "WEARABLE_UNCATEGORIZED")
        put(1796, "WEARABLE_WRIST_WATCH")
        put(1800, "WEARABLE_PAGER")
        put(1804, "WEARABLE_JACKET")
        put(1808, "WEARABLE_HELMET")
        put(1812, "WEARABLE_GLASSES")

        // Major class Toy TOY = 0x0800
        put(2048, "TOY_UNCATEGORIZED")
        put(2052, "TOY_ROBOT")
        put(2056, "TOY_VEHICLE")
        put(2060, "TOY_DOLL_ACTION_FIGURE")
        put(2064, "TOY_CONTROLLER")
        put(2068, "TOY_GAME")

        // Major class Health HEALTH = 0x0900
        put(2304, "HEALTH_UNCATEGORIZED")
        put(2308, "HEALTH_BLOOD_PRESSURE")
        put(2312, "HEALTH_THERMOMETER")
        put(2316, "HEALTH_WEIGHING")
        put(2320, "HEALTH_GLUCOSE")
        put(2324, "HEALTH_PULSE_OXIMETER")
        put(2328, "HEALTH_PULSE_RATE")
        put(2332, "HEALTH_DATA_DISPLAY")
    }

    /**
     * The lookup is exact and masks nothing, so any code with no entry yields "UNKNOWN", including
     * values between the listed steps. For example, 524 gives PHONE_SMART while 525 gives UNKNOWN.
     */
    override fun getLabel(deviceClass: Int): String =
        deviceClassNames.get(deviceClass, "UNKNOWN")
}
