package packing

import java.io.IOException
import java.math.BigInteger
import org.msgpack.core.MessagePack
import org.msgpack.core.MessagePacker
import org.msgpack.core.buffer.MessageBufferOutput

/**
 * MessagePack packer that the JSON adapters write a chunk's JSON tree through; adds packing a JSON
 * number as the narrowest MessagePack number that holds it.
 */
class JsonPacker(out: MessageBufferOutput, config: MessagePack.PackerConfig) : MessagePacker(out, config) {

    /** Whole numbers are packed as integers, all others as doubles. */
    @Throws(IOException::class)
    fun packNumber(number: Number) {
        when (number) {
            is Byte, is Short, is Int, is Long -> packLong(number.toLong())
            is Float, is Double -> packDouble(number.toDouble())
            is BigInteger -> packBigInteger(number)
            else -> {
                // Gson's parsed numbers keep their text: read it as a whole number first.
                val text = number.toString()
                val whole = text.toLongOrNull()
                if (whole != null) packLong(whole) else packDouble(text.toDouble())
            }
        }
    }
}
