/*
 * Wraps a single value of type T in an object whose one field is data.
 */
package com.qonversion.android.sdk.internal.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data<T>(val data: T)
