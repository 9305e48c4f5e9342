/*
 * A key-value pair of non-null strings, read and written by QUserPropertyJsonAdapter.
 */
package com.qonversion.android.sdk.dto.properties

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QUserProperty(val key: String, val value: String)
