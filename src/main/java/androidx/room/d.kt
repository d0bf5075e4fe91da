/*
 * One class serves several single-method interfaces at once; only apply depends on the constructor
 * value a, while decode, get, onFailure and test act the same for every a. decode builds a
 * FileEntry from a JSON object.
 */
package androidx.room

import android.database.Cursor
import android.util.Base64
import android.util.JsonReader
import com.talvario.drivewell.cards.SelectDrivingPlanFragment
import com.talvario.drivewell.types.drivingPlans.DrivingPlan
import conditions.Check
import conditions.Creator
import core.LogCategories
import engine.EngineLog
import files.FileEntry
import json.JsonDecoders
import javax.inject.Provider
import store.EventStore
import tasks.FailureListener
import util.Mapper
import java.io.IOException

class d(@JvmField val a: Int) :
    Mapper<Any?, Any?>,
    Provider<Any?>,
    EventStore.CursorFunction<Any?, Any?>,
    JsonDecoders.ObjectDecoder<Any?>,
    FailureListener,
    Check<Any?>,
    Creator<Any?> {

    @Throws(IOException::class)
    override fun decode(reader: JsonReader): Any {
        // Keys other than filename and contents are skipped, and if a key repeats, the later value
        // replaces the earlier one.
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "filename" -> {
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                "contents" -> {
                    contents = Base64.decode(reader.nextString(), 2)
                    if (contents == null) {
                        throw NullPointerException("Null contents")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Every absent property is named: with neither key present the message is 'Missing
        // required properties: filename contents', with only contents absent 'Missing required
        // properties: contents'.
        var missing: String = if (filename == null) {
            " filename"
        } else ""
        if (contents == null) {
            missing += " contents"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return FileEntry(filename, contents)
    }

    override fun get(): Any {
        return java9.util.h_2()
    }

    /**
     * The failure is only logged, at level 4 with the exception attached; nothing is rethrown.
     */
    override fun onFailure(exception: Exception) {
        EngineLog.Default.log(
            LogCategories.DEFAULT,
            "GoogleActivityWrapper",
            "Removing activity transition updates failed",
            exception,
            4
        )
    }

    override fun test(o: Any?): Boolean {
        return SelectDrivingPlanFragment.isEligible(o as DrivingPlan)
    }

    override fun apply(o: Any?): Any? {
        // a of 0 maps any input to null, and any a other than 0 or 2 returns the input unchanged;
        // only the 2 branch needs a Cursor and advances it by one row.
        when (a) {
            0 -> return null
            2 -> {
                // first column of the next row, or null when there is none
                val cursor = o as Cursor
                return if (cursor.moveToNext()) cursor.getLong(0) else null
            }
            else -> return o
        }
    }
}
