/*
 * Converts an Environment to and from a flat JSON object of twelve string keys, mapping snake_case
 * keys such as device_id and os_version onto the Kotlin properties. fromJson fills one nullable
 * local per key while scanning the object and builds the Environment only after endObject. Eleven
 * keys are required and must not be null. advertiser_id is optional and nullable. toJson writes
 * all twelve keys in one fixed order.
 */
package com.qonversion.android.sdk.internal.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnvironmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Environment>() {
    /**
     * The position of each name here is the index matched in fromJson's when branches, from 0 for
     * app_version to 11 for advertiser_id. A new key must be appended here with a matching branch,
     * or the indexes shift.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_version",
            "carrier",
            "device_id",
            "locale",
            "manufacturer",
            "model",
            "os",
            "os_version",
            "timezone",
            "platform",
            "country",
            "advertiser_id")

    /**
     * One non-null string adapter serves all eleven required fields, whatever label is passed
     * here. It yields null for a JSON null, which the branches below turn into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "app_version")

    /**
     * Used only for advertiser_id, the one field where a JSON null is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "advertiserId")

    /**
     * 33 is the exact length of "GeneratedJsonAdapter(Environment)": 20 + 1 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("Environment").append(')')
        }

    /**
     * Every local starts null, so null after the loop means the key was absent. A repeated key
     * simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Environment {
        var app_version: String? = null
        var carrier: String? = null
        var deviceId: String? = null
        var locale: String? = null
        var manufacturer: String? = null
        var model: String? = null
        var os: String? = null
        var osVersion: String? = null
        var timezone: String? = null
        var platform: String? = null
        var country: String? = null
        var advertiserId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    app_version = stringAdapter.fromJson(reader)
                    if (app_version == null) {
                        throw Util.unexpectedNull("app_version", "app_version", reader)
                    }
                }
                1 -> {
                    carrier = stringAdapter.fromJson(reader)
                    if (carrier == null) {
                        throw Util.unexpectedNull("carrier", "carrier", reader)
                    }
                }
                // An explicit JSON null for a required key fails here, naming both the Kotlin
                // property and the JSON key; for example "device_id": null reports deviceId and
                // device_id.
                2 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "device_id", reader)
                    }
                }
                3 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                }
                4 -> {
                    manufacturer = stringAdapter.fromJson(reader)
                    if (manufacturer == null) {
                        throw Util.unexpectedNull("manufacturer", "manufacturer", reader)
                    }
                }
                5 -> {
                    model = stringAdapter.fromJson(reader)
                    if (model == null) {
                        throw Util.unexpectedNull("model", "model", reader)
                    }
                }
                6 -> {
                    os = stringAdapter.fromJson(reader)
                    if (os == null) {
                        throw Util.unexpectedNull("os", "os", reader)
                    }
                }
                7 -> {
                    osVersion = stringAdapter.fromJson(reader)
                    if (osVersion == null) {
                        throw Util.unexpectedNull("osVersion", "os_version", reader)
                    }
                }
                8 -> {
                    timezone = stringAdapter.fromJson(reader)
                    if (timezone == null) {
                        throw Util.unexpectedNull("timezone", "timezone", reader)
                    }
                }
                9 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                }
                10 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country", reader)
                    }
                }
                // Both an explicit null and an absent advertiser_id give a null advertiserId, so
                // the two cases can't be told apart afterwards.
                11 -> advertiserId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is consumed with its value, so extra server fields never
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are detected only after the whole object is read. Kotlin evaluates
        // the arguments in order, so the first absent one is reported; an object lacking both
        // locale and country fails on locale.
        return Environment(
                app_version = app_version ?: throw Util.missingProperty("app_version",
                        "app_version", reader),
                carrier = carrier ?: throw Util.missingProperty("carrier", "carrier", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
                locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer",
                        "manufacturer", reader),
                model = model ?: throw Util.missingProperty("model", "model", reader),
                os = os ?: throw Util.missingProperty("os", "os", reader),
                osVersion = osVersion ?: throw Util.missingProperty("osVersion",
                        "os_version", reader),
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                advertiserId = advertiserId
        )
    }

    /**
     * A null value is rejected outright; callers that need null support must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Environment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_version")
        stringAdapter.toJson(writer, value.app_version)
        writer.name("carrier")
        stringAdapter.toJson(writer, value.carrier)
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value.manufacturer)
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.name("os")
        stringAdapter.toJson(writer, value.os)
        writer.name("os_version")
        stringAdapter.toJson(writer, value.osVersion)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        // The name is always written, but when advertiserId is null, whether the key shows up in
        // the output depends on the writer's serializeNulls setting.
        writer.name("advertiser_id")
        nullableStringAdapter.toJson(writer, value.advertiserId)
        writer.endObject()
    }
}
