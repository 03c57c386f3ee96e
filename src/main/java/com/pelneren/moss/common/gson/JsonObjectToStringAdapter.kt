package com.pelneren.moss.common.gson

import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.StringReader

/**
 * Keeps a JSON value whose shape varies as its JSON text: an object, array or string is read into
 * its text (a string with its quotes), null as null. Writing puts JSON text back as raw JSON and
 * any other text (such as the empty default) as a string.
 */
class JsonObjectToStringAdapter : TypeAdapter<String>() {

    override fun write(out: JsonWriter, value: String?) {
        if (value == null) {
            out.nullValue()
        } else if (isJson(value)) {
            out.jsonValue(value)
        } else {
            // Text that is not JSON, such as a default set in code, goes back as a string.
            out.value(value)
        }
    }

    private fun isJson(text: String): Boolean = runCatching {
        JsonReader(StringReader(text)).run { skipValue(); peek() == JsonToken.END_DOCUMENT }
    }.getOrDefault(false)

    override fun read(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.STRING -> JsonPrimitive(reader.nextString()).toString()
            else -> JsonParser.parseReader(reader).toString()
        }
    }
}
