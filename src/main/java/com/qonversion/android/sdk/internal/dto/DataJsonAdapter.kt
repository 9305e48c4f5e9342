/*
 * Reads and writes a Data wrapper: a JSON object whose one "data" key holds a value of type T. The
 * constructor gets T's adapter from Moshi once, and fromJson and toJson both hand the inner value
 * to it. Unknown keys are skipped on read, and a null or absent "data" raises an error.
 */
package com.qonversion.android.sdk.internal.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class DataJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<Data<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<T>

    init {
        // Moshi passes the type arguments of Data<T> here, and exactly one is expected, so a raw
        // or differently parameterized request fails at construction.
        require(types.size == 1) {
                "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
        dataAdapter = moshi.adapter<T>(types[0], emptySet(), "data")
    }

    /**
     * 26 is the exact length of "GeneratedJsonAdapter(Data)": 20 + 1 + 4 + 1.
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Data").append(')')
        }

    override fun fromJson(reader: JsonReader): Data<T> {
        var data: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "data" and -1 for any other key; on -1 the name is still
            // unread, so skipName must come before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "data" appears twice, the later value wins; if it never appears, the local is still
        // null and missingProperty is thrown.
        return Data(data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Data<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
