package com.pelneren.moss.common.gson

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Keeps a JSON value whose shape varies as its JSON text: an object or array is read into its
 * text, a string as it is, null as null. Writing puts the text back as raw JSON.
 */
class JsonObjectToStringAdapter : TypeAdapter<String>() {

    override fun write(out: JsonWriter, value: String?) {
        if (value == null) {
            out.nullValue()
        } else {
            // The text is written unquoted, so it must already be valid JSON.
            out.jsonValue(value)
        }
    }

    override fun read(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                // nextNull consumes the token so that the reader moves past it.
                reader.nextNull()
                null
            }
            // A string keeps its content without quotes; numbers and booleans fall to the else
            // branch as their JSON text, e.g. 12 becomes "12".
            JsonToken.STRING -> reader.nextString()
            else -> JsonParser.parseReader(reader).toString()
        }
    }
}
