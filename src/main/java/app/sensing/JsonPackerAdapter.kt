package app.sensing

import packing.JsonPacker
import com.google.gson.JsonPrimitive
import java.io.IOException

/**
 * Adapter that writes JSON field values to a packer, packing the values of the
 * field names listed in [NUMBER_FIELDS] differently from all other values.
 */
class JsonPackerAdapter(packer: JsonPacker) : TypeAdapterBase<JsonPacker>(packer) {

    /**
     * Builds a new adapter around each packer it is given.
     */
    companion object Factory : ObjectBuilder {
        override fun build(builder: JsonPacker): MarkerInterface {
            return JsonPackerAdapter(builder)
        }

        /** The event fields whose values are numbers: the event's time. */
        private val NUMBER_FIELDS: Set<String> = setOf("time_unix_epoch")

    }

    @Throws(IOException::class)
    override fun writeField(packer: JsonPacker, name: String?, value: JsonPrimitive?) {
        // Names in NUMBER_FIELDS are packed as numbers and all others as strings. A null value throws on
        // either branch.
        when (name) {
            in NUMBER_FIELDS -> packer.packNumber(value!!.asNumber)
            else -> packer.packString(value!!.asString)
        }
    }
}
