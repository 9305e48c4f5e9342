/*
 * Nests exception details, including a list of stack trace elements, with a block of six device
 * strings; every field is required and non-null.
 */
package com.qonversion.android.sdk.internal.dto.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CrashRequest(val log: ExceptionInfo, val deviceInfo: DeviceInfo) {
    @JsonClass(generateAdapter = true)
    data class ExceptionInfo(
        val title: String,
        val place: String,
        val traces: List<ExceptionTraceElement>
    )

    /**
     * line is typed Int, so a fractional JSON number fails to read.
     */
    @JsonClass(generateAdapter = true)
    data class ExceptionTraceElement(
        val className: String,
        val fileName: String,
        val methodName: String,
        val line: Int
    )

    @JsonClass(generateAdapter = true)
    data class DeviceInfo(
        val platform: String,
        val platformVersion: String,
        val source: String,
        val sourceVersion: String,
        val projectKey: String,
        val uid: String
    )
}
