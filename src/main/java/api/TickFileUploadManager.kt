package api

/**
 * The tick files: closes the current one (returning its name), uploads the closed ones, and takes
 * the configuration that says how large an upload may be.
 */
interface TickFileUploadManager {
    suspend fun rotateTickFile(): String

    fun applyUploadConfig(uploadConfiguration: UploadConfiguration)

    suspend fun uploadTickFiles()
}

/** [maxBytes]: the largest chunk of tick data sent in one upload. */
data class UploadConfiguration(val maxBytes: Long)
