package app.sensing

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.io.IOException
import org.msgpack.core.MessagePacker

/**
 * Writes a JSON tree to [packer]: objects as maps, arrays as arrays, nulls as nil; each primitive
 * goes to [writeField] with the name of the field it belongs to (array items take the array's name).
 */
abstract class TypeAdapterBase<P : MessagePacker>(private val packer: P) : MarkerInterface {

    @Throws(IOException::class)
    fun write(element: JsonElement, name: String?) {
        when {
            element.isJsonObject -> {
                val entries = element.asJsonObject.entrySet()
                packer.packMapHeader(entries.size)
                for ((key, value) in entries) {
                    packer.packString(key)
                    write(value, key)
                }
            }
            element.isJsonArray -> {
                val array = element.asJsonArray
                packer.packArrayHeader(array.size())
                array.forEach { write(it, name) }
            }
            element.isJsonNull -> packer.packNil()
            else -> writeField(packer, name, element.asJsonPrimitive)
        }
    }

    @Throws(IOException::class)
    abstract fun writeField(packer: P, name: String?, value: JsonPrimitive?)
}
