package api

/** Uploads the tick files; the configuration says how large an upload may be. */
interface TickFileUploadManager {
    suspend fun setUploadConfiguration(uploadConfiguration: UploadConfiguration)
}

/** [maxBytes]: the largest chunk of tick data sent in one upload. */
data class UploadConfiguration(val maxBytes: Long)
