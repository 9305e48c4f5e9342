/*
 * Round-trips a nested CrashRequest and checks how its adapters treat fractional, null, absent and
 * empty values.
 */
package com.qonversion.android.sdk.internal.dto.request

import com.squareup.moshi.JsonDataException
import example.buildMoshi
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CrashRequestJsonTest {
    private val adapter = buildMoshi().adapter(CrashRequest::class.java)
    private val traces = """[{"class":"A","file":"A.kt","method":"run","line":3},""" +
        """{"class":"B","file":"B.kt","method":"go","line":7}]"""
    private val device = """{"platform":"android","platform_version":"14","source":"sdk",""" +
        """"source_version":"5.0","project_key":"pk","uid":"u1"}"""
    /**
     * The wire keys exception, device, class, file, method and platform_version differ from the
     * Kotlin names log, deviceInfo, className and so on.
     */
    private val json = """{"exception":{"title":"NPE","place":"Main","traces":$traces},"device":$device}"""

    @Test
    fun readsAndWritesBack() {
        val read = adapter.fromJson(json)!!
        assertEquals(CrashRequest.ExceptionTraceElement("B", "B.kt", "go", 7), read.log.traces[1])
        assertEquals("14", read.deviceInfo.platformVersion)
        assertEquals(json, adapter.toJson(read))
    }

    @Test
    fun errorPaths() {
        // line is an Int, so 2.5 cannot be read without losing its fraction and is rejected.
        assertThrows<JsonDataException> { adapter.fromJson(json.replace(""""line":7""", """"line":2.5""")) }
        assertThrows<JsonDataException> { adapter.fromJson(json.replace(traces, "null")) }
        assertThrows<JsonDataException> { adapter.fromJson(json.replace(""","device":$device""", "")) }
        // An empty traces array is accepted and yields an empty list, unlike null traces or an
        // absent device.
        assertEquals(emptyList<Any>(), adapter.fromJson(json.replace(traces, "[]"))!!.log.traces)
    }
}
