/*
 * Reads and writes SendPropertiesResult.PropertyError as a JSON object with two required string
 * fields, key and error, and one String adapter from Moshi handles both. Parsing works like the
 * result adapter above: values are held in locals, unknown names are skipped, and the object is
 * built only once it has been fully read.
 */
package com.qonversion.android.sdk.internal.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SendPropertiesResult_PropertyErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendPropertiesResult.PropertyError>() {
  /**
   * Index 0 is key and index 1 is error, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "error")

  /**
   * This adapter serves both key and error, even though it is requested under the key field name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SendPropertiesResult.PropertyError").append(')') }

  public override fun fromJson(reader: JsonReader): SendPropertiesResult.PropertyError {
    var key: String? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A value that is present but null fails immediately, and a duplicate key keeps the last
        // value.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that is still null here means its key never appeared, and that throws.
    return SendPropertiesResult.PropertyError(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SendPropertiesResult.PropertyError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
