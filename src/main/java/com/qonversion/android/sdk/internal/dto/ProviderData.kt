/*
 * Pairs a provider name with a string-keyed map of arbitrary JSON values.
 */
package com.qonversion.android.sdk.internal.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderData(val data: Map<String, Any>, val provider: String)
