package com.tormetia.hidecalculator.net

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Gson adapter for int fields: a JSON null or "" reads as 0, a number given as text as that number.
 */
class IntegerAdapter : TypeAdapter<Int>() {
    override fun write(out: JsonWriter, value: Int?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): Int {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0
        }
        val text = reader.nextString()
        return if (text.isEmpty()) 0 else text.toDouble().toInt()
    }
}
