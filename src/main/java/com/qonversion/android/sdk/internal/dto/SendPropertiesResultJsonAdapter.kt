/*
 * Converts SendPropertiesResult to and from a JSON object with two required list fields,
 * savedProperties and propertyErrors. Element conversion goes to list adapters taken from the
 * Moshi instance at construction. fromJson stores each field in a nullable local while it walks
 * the object and builds the result only after endObject, so key order does not matter but both
 * keys must appear. toJson writes both fields in a fixed order.
 */
package com.qonversion.android.sdk.internal.dto

import com.qonversion.android.sdk.dto.properties.QUserProperty
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SendPropertiesResultJsonAdapter(moshi: Moshi) : JsonAdapter<SendPropertiesResult>() {
  /**
   * The order of these names sets the indexes that selectName returns: 0 for savedProperties and 1
   * for propertyErrors. Reordering this list means the when branches must change too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("savedProperties", "propertyErrors")

  private val listOfQUserPropertyAdapter: JsonAdapter<List<QUserProperty>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QUserProperty::class.java),
      emptySet(), "savedProperties")

  private val listOfPropertyErrorAdapter:
      JsonAdapter<List<SendPropertiesResult.PropertyError>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SendPropertiesResult.PropertyError::class.java), emptySet(), "propertyErrors")

  /**
   * Capacity 42 is exactly the length of the text built here.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SendPropertiesResult").append(')') }

  public override fun fromJson(reader: JsonReader): SendPropertiesResult {
    var savedProperties: List<QUserProperty>? = null
    var propertyErrors: List<SendPropertiesResult.PropertyError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an explicit JSON null throws at once
        // rather than being stored.
        0 -> savedProperties =
            listOfQUserPropertyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("savedProperties",
                "savedProperties", reader)
        1 -> propertyErrors =
            listOfPropertyErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propertyErrors",
                "propertyErrors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it fails to match, so both the name and its value
          // must be skipped to keep the reader at the next entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared in the object throws here, after the whole object has been read.
    return SendPropertiesResult(
        savedProperties = savedProperties ?: throw Util.missingProperty("savedProperties",
            "savedProperties", reader),
        propertyErrors = propertyErrors ?: throw Util.missingProperty("propertyErrors",
            "propertyErrors", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SendPropertiesResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("savedProperties")
    listOfQUserPropertyAdapter.toJson(writer, value_.savedProperties)
    writer.name("propertyErrors")
    listOfPropertyErrorAdapter.toJson(writer, value_.propertyErrors)
    writer.endObject()
  }
}
