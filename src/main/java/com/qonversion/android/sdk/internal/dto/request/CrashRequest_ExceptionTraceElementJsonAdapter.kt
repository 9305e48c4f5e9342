/*
 * Converts CrashRequest.ExceptionTraceElement, one stack frame, to and from a JSON object with the
 * keys class, file, method and line. The properties className, fileName and methodName are written
 * under the shorter keys. The three names share one String adapter, while line goes through a
 * separate Int adapter. fromJson gathers values into nullable locals, skips unknown keys, and
 * checks for missing fields only once the object is closed.
 */
package com.qonversion.android.sdk.internal.dto.request

import com.qonversion.android.sdk.internal.dto.request.CrashRequest.ExceptionTraceElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CrashRequest_ExceptionTraceElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExceptionTraceElement>() {
    /**
     * The key "class" pairs with the property className at index 0. Indexes 0 to 3 must stay
     * aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("class", "file", "method", "line")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "className")
    /**
     * Int::class.java is the primitive int type, so this adapter reads through JsonReader.nextInt.
     * That call rejects values such as 1.5, or numbers beyond the Int range, instead of truncating
     * them.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "line")

    override fun fromJson(reader: JsonReader): ExceptionTraceElement {
        var className: String? = null
        var fileName: String? = null
        var methodName: String? = null
        var line: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> className =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "className", "class", reader
                    )
                1 -> fileName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fileName", "file", reader
                    )
                2 -> methodName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "methodName", "method", reader
                    )
                // A line of 0 or a negative number is accepted as it is; the only limit is that
                // the value must fit in an Int.
                3 -> line =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "line", "line", reader
                    )
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key is reported with both names. For example, an absent "method" gives an
        // error that mentions methodName and method.
        return ExceptionTraceElement(
            className = className ?: throw Util.missingProperty(
                "className", "class", reader
            ),
            fileName = fileName ?: throw Util.missingProperty(
                "fileName", "file", reader
            ),
            methodName = methodName ?: throw Util.missingProperty(
                "methodName", "method", reader
            ),
            line = line ?: throw Util.missingProperty("line", "line", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExceptionTraceElement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class")
        stringAdapter.toJson(writer, value_.className)
        writer.name("file")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("method")
        stringAdapter.toJson(writer, value_.methodName)
        writer.name("line")
        intAdapter.toJson(writer, value_.line)
        writer.endObject()
    }

    /**
     * 56 = 21 for "GeneratedJsonAdapter(" + 34 for "CrashRequest.ExceptionTraceElement" + 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("CrashRequest.ExceptionTraceElement").append(')')
    }
}
