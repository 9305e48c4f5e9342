/*
 * Round-trips a SendPropertiesResult with two saved properties and one error, and checks that
 * malformed payloads fail.
 */
package com.qonversion.android.sdk.internal.dto

import com.squareup.moshi.JsonDataException
import example.buildMoshi
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SendPropertiesResultJsonTest {
    private val adapter = buildMoshi().adapter(SendPropertiesResult::class.java)
    private val json = """{"savedProperties":[{"key":"plan","value":"pro"},""" +
        """{"key":"city","value":"Oslo"}],""" +
        """"propertyErrors":[{"key":"age","error":"not a number"}]}"""

    @Test
    fun readsAndWritesBack() {
        val read = adapter.fromJson(json)!!
        assertEquals("Oslo", read.savedProperties[1].value)
        assertEquals(SendPropertiesResult.PropertyError("age", "not a number"), read.propertyErrors[0])
        assertEquals(json, adapter.toJson(read))
    }

    @Test
    fun errorPaths() {
        // Each list is tried both absent and null, and both are rejected because neither field is
        // nullable; the last case is a saved property with no value, which fails as a missing
        // property.
        listOf(
            """{"propertyErrors":[]}""",
            """{"savedProperties":null,"propertyErrors":[]}""",
            """{"savedProperties":[]}""",
            """{"savedProperties":[],"propertyErrors":null}""",
            """{"savedProperties":[{"key":"plan"}],"propertyErrors":[]}"""
        ).forEach { assertThrows<JsonDataException>(it) { adapter.fromJson(it) } }
    }
}
