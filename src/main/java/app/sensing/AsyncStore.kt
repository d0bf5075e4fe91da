package app.sensing

interface AsyncStore {
  /**
   * A null from readNext means no item was returned.
   */
  suspend fun readNext(): String?
  /** Gives the file that [item] is written to. */
  suspend fun writeItem(item: String): java.io.File
}
