package app.sensing;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * Whether headphones are plugged into the jack (or a USB headset is attached), read from the audio
 * output devices that AudioManager lists from API 23 on.
 */
public final class HeadphoneJackAudioPost23 implements Checkable {
    public final AudioManager audioManager;

    public HeadphoneJackAudioPost23(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public final boolean isEnabled() {
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return true;
            }
        }
        return false;
    }
}
