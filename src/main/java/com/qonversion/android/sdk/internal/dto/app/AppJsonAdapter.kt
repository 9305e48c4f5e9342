/*
 * Maps App to and from a JSON object with four required string fields: name, version, build and
 * bundle. One String adapter from Moshi handles every field. fromJson walks the object once, keeps
 * each recognised value in a nullable local and skips any other name. It constructs App only after
 * the closing brace, so field order in the input is free. toJson always writes all four fields in
 * that same fixed order.
 */
package com.qonversion.android.sdk.internal.dto.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AppJsonAdapter(moshi: Moshi) : JsonAdapter<App>() {
  /**
   * Positions 0 to 3 pick the branches in fromJson; for example, a "build" key yields 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "version", "build",
      "bundle")

  /**
   * Used for all four fields, not only name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * 25 is the exact length of the resulting text.
   */
  public override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("App").append(')') }

  public override fun fromJson(reader: JsonReader): App {
    var name: String? = null
    var version: String? = null
    var build: String? = null
    var bundle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of these keys throws at once instead of leaving the field unset.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        2 -> build = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("build", "build",
            reader)
        3 -> bundle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bundle",
            "bundle", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next name, so extra
          // fields in the input are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws, and the first absent one in name, version, build, bundle order is
    // the one reported.
    return App(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        build = build ?: throw Util.missingProperty("build", "build", reader),
        bundle = bundle ?: throw Util.missingProperty("bundle", "bundle", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: App?) {
    // Null App values are rejected, so a caller that may pass null needs the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("build")
    stringAdapter.toJson(writer, value_.build)
    writer.name("bundle")
    stringAdapter.toJson(writer, value_.bundle)
    writer.endObject()
  }
}
