/*
 * Holds twelve app and device string fields, all required except advertiserId, which the tests
 * read as null or absent.
 */
package com.qonversion.android.sdk.internal.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Environment(
    val app_version: String,
    val carrier: String,
    val deviceId: String,
    val locale: String,
    val manufacturer: String,
    val model: String,
    val os: String,
    val osVersion: String,
    val timezone: String,
    val platform: String,
    val country: String,
    val advertiserId: String?
)
