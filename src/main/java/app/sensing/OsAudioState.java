/*
 * Immutable snapshot of seven audio output settings, five booleans and two ints, compared by
 * value. equals checks every field in declaration order and returns at the first difference.
 * hashCode folds the same fields through a multiply-by-31 chain, so equal snapshots always hash
 * alike. toString lists every field by name, in the same order as the constructor parameters.
 */
package app.sensing;

public final class OsAudioState {
    public final boolean headphonesConnected;
    public final boolean speakerphoneOn;
    public final boolean bluetoothA2dpOn;
    public final boolean bluetoothHeadsetConnected;
    public final boolean musicPlaying;
    public final int outputVolume;
    public final int audioMode;

    public OsAudioState(boolean headphonesConnected, boolean speakerphoneOn, boolean bluetoothA2dpOn,
            boolean bluetoothHeadsetConnected, boolean musicPlaying, int outputVolume, int audioMode) {
        this.headphonesConnected = headphonesConnected;
        this.speakerphoneOn = speakerphoneOn;
        this.bluetoothA2dpOn = bluetoothA2dpOn;
        this.bluetoothHeadsetConnected = bluetoothHeadsetConnected;
        this.musicPlaying = musicPlaying;
        this.outputVolume = outputVolume;
        this.audioMode = audioMode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OsAudioState)) {
            return false;
        }
        OsAudioState osAudioState = (OsAudioState) obj;
        if (this.headphonesConnected != osAudioState.headphonesConnected) {
            return false;
        }
        if (this.speakerphoneOn != osAudioState.speakerphoneOn) {
            return false;
        }
        if (this.bluetoothA2dpOn != osAudioState.bluetoothA2dpOn) {
            return false;
        }
        if (this.bluetoothHeadsetConnected != osAudioState.bluetoothHeadsetConnected) {
            return false;
        }
        if (this.musicPlaying != osAudioState.musicPlaying) {
            return false;
        }
        if (this.outputVolume != osAudioState.outputVolume) {
            return false;
        }
        return this.audioMode == osAudioState.audioMode;
    }

    @Override
    public int hashCode() {
        int result = (this.headphonesConnected ? 1 : 0) * 31;
        result = (result + (this.speakerphoneOn ? 1 : 0)) * 31;
        result = (result + (this.bluetoothA2dpOn ? 1 : 0)) * 31;
        result = (result + (this.bluetoothHeadsetConnected ? 1 : 0)) * 31;
        result = (result + (this.musicPlaying ? 1 : 0)) * 31;
        // outputVolume joins the chain the same way, then audioMode's hash is
        // added last.
        return Integer.hashCode(this.audioMode) + (result + Integer.hashCode(this.outputVolume)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OsAudioState(headphonesConnected=");
        builder.append(this.headphonesConnected);
        builder.append(", speakerphoneOn=");
        builder.append(this.speakerphoneOn);
        builder.append(", bluetoothA2dpOn=");
        builder.append(this.bluetoothA2dpOn);
        builder.append(", bluetoothHeadsetConnected=");
        builder.append(this.bluetoothHeadsetConnected);
        builder.append(", musicPlaying=");
        builder.append(this.musicPlaying);
        builder.append(", outputVolume=");
        builder.append(this.outputVolume);
        builder.append(", audioMode=");
        return builder.append(this.audioMode).append(')').toString();
    }
}
