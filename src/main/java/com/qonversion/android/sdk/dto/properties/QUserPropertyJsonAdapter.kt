/*
 * Converts QUserProperty to and from a JSON object with the keys key and value, both required
 * non-null strings; unknown keys are skipped on read, and output has the two keys in that order.
 */
package com.qonversion.android.sdk.dto.properties

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class QUserPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<QUserProperty>() {
    /**
     * selectName returns the index of the matched name in this list, so key is 0 and value is 1 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("QUserProperty").append(')') }

    public override fun fromJson(reader: JsonReader): QUserProperty {
        var key: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                    reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value",
                    "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appeared as null already failed with unexpectedNull; a key never seen fails
        // here with missingProperty.
        return QUserProperty(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value ?: throw Util.missingProperty("value", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: QUserProperty?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
