/*
 * Groups saved user properties with per-key errors, each error a key and a message; both lists are
 * required and non-null.
 */
package com.qonversion.android.sdk.internal.dto

import com.qonversion.android.sdk.dto.properties.QUserProperty
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendPropertiesResult(
    val savedProperties: List<QUserProperty>,
    val propertyErrors: List<PropertyError>
) {
    @JsonClass(generateAdapter = true)
    data class PropertyError(val key: String, val error: String)
}
