/*
 * Supplies a Flow of OsAudioState values for a given long time argument.
 */
package app.sensing;

public interface InfractionFlowSource {
    kotlinx.coroutines.flow.Flow<OsAudioState> observeInfractions(long time);
}
