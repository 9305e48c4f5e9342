/*
 * Converts a ProviderData to and from a JSON object with a free-form map under the short key "d"
 * and a required "provider" string. fromJson collects both values while scanning, skips unknown
 * keys, and then builds the object, throwing if either is absent or null. toJson writes "d" and
 * then "provider".
 */
package com.qonversion.android.sdk.internal.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProviderDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProviderData>() {
    /**
     * Index 0 is the JSON key "d", which fills the data property; index 1 is "provider".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("d",
            "provider")

    /**
     * With Any as the value type, Moshi's standard object adapter applies: nested objects arrive
     * as maps, arrays as lists and JSON numbers as Double.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "provider")

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(ProviderData)": 20 + 1 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ProviderData").append(')')
        }

    override fun fromJson(reader: JsonReader): ProviderData {
        var data: Map<String, Any>? = null
        var provider: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = mapOfStringAnyAdapter.fromJson(reader)
                    if (data == null) {
                        // Errors name the property data_ and the JSON key "d", so messages show
                        // the short key.
                        throw Util.unexpectedNull("data_", "d", reader)
                    }
                }
                1 -> {
                    provider = stringAdapter.fromJson(reader)
                    if (provider == null) {
                        throw Util.unexpectedNull("provider", "provider", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is skipped before the value because selectName leaves an unmatched
                    // name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "d" is checked first, so an empty object reports data_ rather than provider.
        return ProviderData(
                data = data ?: throw Util.missingProperty("data_", "d", reader),
                provider = provider ?: throw Util.missingProperty("provider", "provider", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProviderData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("d")
        mapOfStringAnyAdapter.toJson(writer, value.data)
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.endObject()
    }
}
