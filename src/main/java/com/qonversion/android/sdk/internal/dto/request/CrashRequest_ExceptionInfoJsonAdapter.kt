/*
 * Maps CrashRequest.ExceptionInfo to and from a JSON object with a string title, a string place
 * and a traces array. The two strings go through a shared String adapter. The array goes through a
 * List adapter whose elements are handled by the ExceptionTraceElement adapter that Moshi
 * supplies. fromJson accepts keys in any order, ignores unknown ones and builds the object only
 * after all three were seen. toJson writes title, place and traces in that order.
 */
package com.qonversion.android.sdk.internal.dto.request

import com.qonversion.android.sdk.internal.dto.request.CrashRequest.ExceptionInfo
import com.qonversion.android.sdk.internal.dto.request.CrashRequest.ExceptionTraceElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CrashRequest_ExceptionInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExceptionInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "place", "traces")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Uses a parameterized List type because List::class.java alone would lose the
     * ExceptionTraceElement element type. The element adapter comes from the same Moshi instance.
     */
    private val listOfExceptionTraceElementAdapter: JsonAdapter<List<ExceptionTraceElement>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ExceptionTraceElement::class.java),
            emptySet(), "traces"
        )

    override fun fromJson(reader: JsonReader): ExceptionInfo {
        var title: String? = null
        var place: String? = null
        var traces: List<ExceptionTraceElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                1 -> place =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "place", "place", reader
                    )
                // An empty array [] yields an empty list and is accepted; only a null from the
                // list adapter is rejected here.
                2 -> traces =
                    listOfExceptionTraceElementAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "traces", "traces", reader
                    )
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys must be present. An object with only title and place fails here with
        // missingProperty for traces, even though the loop finished normally.
        return ExceptionInfo(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            place = place ?: throw Util.missingProperty("place", "place", reader),
            traces = traces ?: throw Util.missingProperty("traces", "traces", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExceptionInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("place")
        stringAdapter.toJson(writer, value_.place)
        writer.name("traces")
        // The list is delegated as a whole, so each element is written by the
        // ExceptionTraceElement adapter in list order.
        listOfExceptionTraceElementAdapter.toJson(writer, value_.traces)
        writer.endObject()
    }

    /**
     * 48 = 21 for "GeneratedJsonAdapter(" + 26 for "CrashRequest.ExceptionInfo" + 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CrashRequest.ExceptionInfo").append(')')
    }
}
