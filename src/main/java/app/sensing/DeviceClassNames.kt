package app.sensing

import androidx.collection.ArraySet

/**
 * Keys are full Bluetooth device-class values, made of the major bits plus a minor code in steps
 * of 4. For example, 1056 = 0x0400 + 0x20 gives AUDIO_VIDEO_CAR_AUDIO.
 */
class DeviceClassNames : BluetoothDeviceClasses {

    private val deviceClassNames: ArraySet<String> = ArraySet<String>().apply {
        // Major class Computer = 0x0100
        d(256, "COMPUTER_UNCATEGORIZED")
        d(260, "COMPUTER_DESKTOP")
        d(264, "COMPUTER_SERVER")
        d(268, "COMPUTER_LAPTOP")
        d(272, "COMPUTER_HANDHELD_PC_PDA")
        d(276, "COMPUTER_PALM_SIZE_PC_PDA")
        d(280, "COMPUTER_WEARABLE")

        // Major class Phone = 0x0200
        d(512, "PHONE_UNCATEGORIZED")
        d(516, "PHONE_CELLULAR")
        d(520, "PHONE_CORDLESS")
        d(524, "PHONE_SMART")
        d(528, "PHONE_MODEM_OR_GATEWAY")
        d(532, "PHONE_ISDN")

        // Major class Audio Video AUDIO_VIDEO = 0x0400
        d(1024, "AUDIO_VIDEO_UNCATEGORIZED")
        d(1028, "AUDIO_VIDEO_WEARABLE_HEADSET")
        d(1032, "AUDIO_VIDEO_HANDSFREE")
        d(1040, "AUDIO_VIDEO_MICROPHONE")
        d(1044, "AUDIO_VIDEO_LOUDSPEAKER")
        d(1048, "AUDIO_VIDEO_HEADPHONES")
        d(1052, "AUDIO_VIDEO_PORTABLE_AUDIO")
        d(1056, "AUDIO_VIDEO_CAR_AUDIO")
        d(1060, "AUDIO_VIDEO_SET_TOP_BOX")
        d(1064, "AUDIO_VIDEO_HIFI_AUDIO")
        d(1068, "AUDIO_VIDEO_VCR")
        d(1072, "AUDIO_VIDEO_VIDEO_CAMERA")
        d(1076, "AUDIO_VIDEO_CAMCORDER")
        d(1080, "AUDIO_VIDEO_VIDEO_MONITOR")
        d(1084, "AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER")
        d(1088, "AUDIO_VIDEO_VIDEO_CONFERENCING")
        d(1096, "AUDIO_VIDEO_VIDEO_GAMING_TOY")

        // Major class Wearable WEARABLE = 0x0700
        d(1792, "WEARABLE_UNCATEGORIZED")
        d(1796, "WEARABLE_WRIST_WATCH")
        d(1800, "WEARABLE_PAGER")
        d(1804, "WEARABLE_JACKET")
        d(1808, "WEARABLE_HELMET")
        d(1812, "WEARABLE_GLASSES")

        // Major class Toy TOY = 0x0800
        d(2048, "TOY_UNCATEGORIZED")
        d(2052, "TOY_ROBOT")
        d(2056, "TOY_VEHICLE")
        d(2060, "TOY_DOLL_ACTION_FIGURE")
        d(2064, "TOY_CONTROLLER")
        d(2068, "TOY_GAME")

        // Major class Health HEALTH = 0x0900
        d(2304, "HEALTH_UNCATEGORIZED")
        d(2308, "HEALTH_BLOOD_PRESSURE")
        d(2312, "HEALTH_THERMOMETER")
        d(2316, "HEALTH_WEIGHING")
        d(2320, "HEALTH_GLUCOSE")
        d(2324, "HEALTH_PULSE_OXIMETER")
        d(2328, "HEALTH_PULSE_RATE")
        d(2332, "HEALTH_DATA_DISPLAY")
    }

    /**
     * Callers must pass the major and minor bits together. A bare minor code such as 0x20 matches
     * no listed key.
     */
    override fun getLabel(deviceClass: Int): String =
        deviceClassNames.c(deviceClass, "UNKNOWN")
}
