package app.sensing

/** An event an EventListener receives: the task it carries, run when the listener chooses. */
interface EngineEvent {
    suspend fun runTask()
}
