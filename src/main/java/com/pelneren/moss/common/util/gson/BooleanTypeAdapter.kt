package com.pelneren.moss.common.util.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a Boolean from whatever the server sends for it: a JSON boolean, a number (0 is false,
 * any other is true), a string ("true" or "1" is true, any other is false) or null. Writes booleans.
 */
class BooleanTypeAdapter : TypeAdapter<Boolean>() {

    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Boolean? {
        return when (reader.peek()) {
            JsonToken.BOOLEAN -> reader.nextBoolean()
            // Integers and fractions are both read as doubles: 0 and 0.0 are false, while 0.5 and
            // -1 are true.
            JsonToken.NUMBER -> reader.nextDouble() != 0.0
            // The string is trimmed first, so " TRUE " is true; "yes" and "0" are false.
            JsonToken.STRING -> reader.nextString().trim().let { it.equals("true", ignoreCase = true) || it == "1" }
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> {
                // Arrays and objects are skipped whole, which keeps the reader in step, and they
                // read as null.
                reader.skipValue()
                null
            }
        }
    }
}
