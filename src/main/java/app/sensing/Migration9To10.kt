/*
 * Moves a Room database from schema 9 to 10 by dropping the AnnotationData table outright.
 */
package app.sensing

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(
    9,
    10,)  {
  override fun migrate(database: SupportSQLiteDatabase) {
    database.execSQL("DROP TABLE AnnotationData")
  }
}
