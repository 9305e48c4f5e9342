/*
 * Converts a CrashRequest to and from a JSON object with two nested objects under the keys
 * "exception" and "device". These keys map to the properties log and deviceInfo. Each nested value
 * is passed to a Moshi adapter fetched once in the constructor, so those adapters decide the inner
 * layout. Reading gathers both values while keys arrive in any order, and builds the object only
 * after endObject, failing if either one is absent.
 */
package com.qonversion.android.sdk.internal.dto.request

import com.qonversion.android.sdk.internal.dto.request.CrashRequest.DeviceInfo
import com.qonversion.android.sdk.internal.dto.request.CrashRequest.ExceptionInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CrashRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CrashRequest>() {
    /**
     * Index order matters: selectName returns 0 for "exception" and 1 for "device", which must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exception", "device")

    private val exceptionInfoAdapter: JsonAdapter<ExceptionInfo> =
        moshi.adapter(ExceptionInfo::class.java, emptySet(), "log")
    private val deviceInfoAdapter: JsonAdapter<DeviceInfo> =
        moshi.adapter(DeviceInfo::class.java, emptySet(), "deviceInfo")

    override fun fromJson(reader: JsonReader): CrashRequest {
        var log: ExceptionInfo? = null
        var deviceInfo: DeviceInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A present key with a JSON null value
            // throws a JsonDataException that names both the property and its JSON key.
            when (reader.selectName(options)) {
                0 -> log = exceptionInfoAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("log", "exception", reader)
                1 -> deviceInfo = deviceInfoAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("deviceInfo", "device", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CrashRequest(
            log = log ?: throw Util.missingProperty("log", "exception", reader),
            deviceInfo = deviceInfo ?: throw Util.missingProperty(
                "deviceInfo", "device", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CrashRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exception")
        exceptionInfoAdapter.toJson(writer, value_.log)
        writer.name("device")
        deviceInfoAdapter.toJson(writer, value_.deviceInfo)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "CrashRequest" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CrashRequest").append(')')
    }
}
