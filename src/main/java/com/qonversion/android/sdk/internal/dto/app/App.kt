/*
 * Holds four required non-null strings: name, version, build and bundle.
 */
package com.qonversion.android.sdk.internal.dto.app

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class App(val name: String, val version: String, val build: String, val bundle: String)
