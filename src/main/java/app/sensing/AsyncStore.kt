package app.sensing

interface AsyncStore {
  /**
   * A null from readNext means no item was returned.
   */
  suspend fun readNext(): String?
  suspend fun writeItem(item: String)
}
