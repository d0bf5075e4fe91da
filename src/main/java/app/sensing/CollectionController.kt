package app.sensing

/**
 * The tick files' upload facade: configure clears them (on logout), startCollection uploads them and
 * stopCollection purges the old ones.
 */
interface CollectionController {
    suspend fun configure()

    suspend fun startCollection()

    suspend fun stopCollection()
}
