/*
 * Factory interface that builds a PabloRecorder from a PabloConfig and its delegate.
 */
package app.sensing;

import com.dratetec.recording.pablo.PabloDelegate;

public interface PairFactory {
    PabloRecorder create(PabloConfig recorderConfig, PabloDelegate recorderEventDelegate);
}
