/*
 * Converts between CreateType and its JSON string form for Gson. read matches the string against
 * each constant's value and falls back to I2V, and write emits that value.
 */
package com.pelneren.moss.business.creator.api.bean

import app.create.CreateType
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Gson类型适配器，用于JSON与CreateType枚举互相转换
 *
 */
class CreateTypeAdapter : TypeAdapter<CreateType>() {

    /**
     * 从JSON读取CreateType枚举
     *
     * @param reader JSON读取器
     * @return 对应的[CreateType]枚举值，若无法识别则返回[CreateType.I2V]
     */
    override fun read(reader: JsonReader): CreateType {
        // A JSON null must be consumed with nextNull so the reader moves past it. It then maps to
        // I2V rather than to null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return CreateType.I2V
        }
        val value = reader.nextString()
        // An unknown string, such as one from a newer value list, also yields I2V instead of an
        // error.
        return CreateType.all().firstOrNull { it.value == value } ?: CreateType.I2V
    }

    /**
     * 将CreateType枚举写入JSON
     *
     * @param out JSON写入器
     * @param value 枚举值
     */
    override fun write(out: JsonWriter, value: CreateType?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.value(value.value)
    }
}
