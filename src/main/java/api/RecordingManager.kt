package api

/** The engine's recording state manager; the states it moves through stay inside the engine. */
interface RecordingManager
