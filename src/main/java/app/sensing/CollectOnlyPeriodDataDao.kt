package app.sensing

/** The Room DAO of the CollectOnlyPeriodData table. */
interface CollectOnlyPeriodDataDao {
    /** Deletes the rows whose ids lie in the range, both ends included. */
    suspend fun deleteRange(startId: Long, endId: Long)

    /** The period stored last, or null. */
    suspend fun getLatestPeriod(): CollectOnlyPeriodData?

    suspend fun insertPeriod(period: CollectOnlyPeriodData)

    suspend fun clearPeriods()

    /** Sets the latest period's end to its start plus [maxDuration] seconds. */
    suspend fun resetCollectOnlyPeriod(maxDuration: Long)
}
