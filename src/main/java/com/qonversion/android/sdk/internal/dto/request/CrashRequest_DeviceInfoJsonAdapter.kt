/*
 * Reads and writes the six string fields of CrashRequest.DeviceInfo as a flat JSON object,
 * renaming camelCase properties to snake_case keys such as platform_version and project_key. One
 * String adapter, fetched from Moshi in the constructor, serves every field. fromJson fills
 * nullable locals as keys arrive in any order and skips keys it does not know. Only after
 * endObject does it require all six to be present. toJson writes all six in a fixed order.
 */
package com.qonversion.android.sdk.internal.dto.request

import com.qonversion.android.sdk.internal.dto.request.CrashRequest.DeviceInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CrashRequest_DeviceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceInfo>() {
    /**
     * Positions here are the numbers matched in fromJson, from 0 for platform through 5 for uid.
     * Inserting or reordering a name means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "platform", "platform_version", "source", "source_version",
            "project_key", "uid"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "platform"
    )

    override fun fromJson(reader: JsonReader): DeviceInfo {
        var platform: String? = null
        var platformVersion: String? = null
        var source: String? = null
        var sourceVersion: String? = null
        var projectKey: String? = null
        var uid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"uid":"x","platform":"y",...}, uid selects 5 and platform selects 0, so
            // key order in the JSON does not matter. A duplicate key keeps its last value.
            when (reader.selectName(options)) {
                // A present key with a JSON null value fails here with unexpectedNull. This is
                // distinct from an absent key, which is reported after the loop as
                // missingProperty.
                0 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "platform", "platform", reader
                )
                1 -> platformVersion = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("platformVersion", "platform_version", reader)
                2 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "source", "source", reader
                )
                3 -> sourceVersion = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("sourceVersion", "source_version", reader)
                4 -> projectKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "projectKey", "project_key", reader
                )
                5 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uid", "uid", reader
                )
                -1 -> { // Unknown name, skip it.
                    // Both calls are needed: skipName consumes the unrecognised key and skipValue
                    // discards its value, including any nested object or array. Without them, the
                    // next hasNext would not land on the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so when several keys are missing, the error names only the
        // first one, for example platform before uid.
        return DeviceInfo(
            platform = platform ?: throw Util.missingProperty(
                "platform", "platform", reader
            ),
            platformVersion = platformVersion ?: throw Util.missingProperty(
                "platformVersion", "platform_version", reader
            ),
            source = source ?: throw Util.missingProperty(
                "source", "source", reader
            ),
            sourceVersion = sourceVersion ?: throw Util.missingProperty(
                "sourceVersion", "source_version", reader
            ),
            projectKey = projectKey ?: throw Util.missingProperty(
                "projectKey", "project_key", reader
            ),
            uid = uid ?: throw Util.missingProperty("uid", "uid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("platform_version")
        stringAdapter.toJson(writer, value_.platformVersion)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("source_version")
        stringAdapter.toJson(writer, value_.sourceVersion)
        writer.name("project_key")
        stringAdapter.toJson(writer, value_.projectKey)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.endObject()
    }

    /**
     * 45 = 21 for "GeneratedJsonAdapter(" + 23 for "CrashRequest.DeviceInfo" + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CrashRequest.DeviceInfo").append(')')
    }
}
