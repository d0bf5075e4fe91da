package app.sensing

import androidx.datastore.preferences.protobuf.b1
import app.packing.JsonPacker
import com.google.gson.JsonPrimitive
import java.io.IOException

/**
 * Adapter that writes JSON field values to a packer, packing the values of the
 * field names listed in [b1.j0] differently from all other values.
 */
class JsonPackerAdapter(packer: JsonPacker) : TypeAdapterBase<JsonPacker>(packer) {

    /**
     * Builds a new adapter around each packer it is given.
     */
    companion object Factory : ObjectBuilder {
        override fun build(builder: JsonPacker): MarkerInterface {
            return JsonPackerAdapter(builder)
        }

    }

    @Throws(IOException::class)
    override fun writeField(packer: JsonPacker, name: String?, value: JsonPrimitive?) {
        // Names in b1.j0 are packed as numbers and all others as strings. A null value throws on
        // either branch.
        when (name) {
            in b1.j0 -> packer.packNumber(value!!.e())
            else -> packer.packString(value!!.p())
        }
    }
}
