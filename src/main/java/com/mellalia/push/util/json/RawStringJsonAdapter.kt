/*
 * Lets Gson keep a JSON value as raw text: read turns any element back into JSON text, and write
 * emits the string unquoted.
 */
package com.mellalia.push.util.json

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * 原样保留字符串的解析
 */
class RawStringJsonAdapter : TypeAdapter<String>() {
    override fun write(writer: JsonWriter, value: String?) {
        writer.jsonValue(value);
    }

    override fun read(reader: JsonReader): String {
        return JsonParser().parse(reader).toString()
    }

}
