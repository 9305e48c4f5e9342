/*
 * Exercises the adapters of App, Environment, ProviderData and the generic Data through
 * buildMoshi: round trips, skipped unknown keys, nullable fields and the exceptions raised on bad
 * input. Round trips compare whole strings, so the fixtures fix both key names and key order.
 */
package com.qonversion.android.sdk.internal.dto

import com.qonversion.android.sdk.internal.dto.app.App
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import example.buildMoshi
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DtoJsonTest {
    private val moshi = buildMoshi()
    private val app = """{"name":"Notes","version":"2.1","build":"41","bundle":"org.example.notes"}"""
    /**
     * The JSON keys are snake_case, such as device_id and os_version, while the Kotlin properties
     * are camelCase; reading deviceId below checks that mapping.
     */
    private val environment = """{"app_version":"1.0","carrier":"T","device_id":"d1","locale":"en",""" +
        """"manufacturer":"M","model":"X","os":"Android","os_version":"14","timezone":"UTC",""" +
        """"platform":"android","country":"NO","advertiser_id":"ad"}"""

    @Test
    fun dataOfAppRoundTrips() {
        val adapter = moshi.adapter<Data<App>>(Types.newParameterizedType(Data::class.java, App::class.java))
        val json = """{"data":$app}"""
        assertEquals(Data(App("Notes", "2.1", "41", "org.example.notes")), adapter.fromJson(json))
        assertEquals(json, adapter.toJson(adapter.fromJson(json)))
    }

    @Test
    fun environmentRoundTripsWithOptionalAdvertiserId() {
        val adapter = moshi.adapter(Environment::class.java)
        val withExtra = environment.replace(""""os":"Android",""", """"os":"Android","extra":1,""")
        val read = adapter.fromJson(withExtra)!!
        assertEquals("d1", read.deviceId)
        assertEquals(environment, adapter.toJson(read))
        // A null advertiser_id and an absent one both read as null, unlike the required fields.
        assertNull(adapter.fromJson(environment.replace(""""ad"""", "null"))!!.advertiserId)
        assertNull(adapter.fromJson(environment.replace(""","advertiser_id":"ad"""", ""))!!.advertiserId)
    }

    @Test
    fun providerDataReadsNumbersAsDoubleAndWritesUnderD() {
        val adapter = moshi.adapter(ProviderData::class.java)
        val read = adapter.fromJson("""{"provider":"af","d":{"n":1,"s":"x"}}""")!!
        // Moshi reads untyped JSON numbers as Double, so 1 comes back as 1.0 and is written as
        // 1.0; the map travels under the key d.
        assertEquals(ProviderData(mapOf("n" to 1.0, "s" to "x"), "af"), read)
        assertEquals("""{"d":{"n":1.0,"s":"x"},"provider":"af"}""", adapter.toJson(read))
    }

    @Test
    fun appSkipsUnknownKeyAndRoundTrips() {
        val adapter = moshi.adapter(App::class.java)
        // The unknown value is an object holding an array, so skipping must consume nested
        // structure.
        val read = adapter.fromJson(app.replace("{", """{"extra":{"a":[1]},"""))
        assertEquals(app, adapter.toJson(read))
    }

    @Test
    fun errorPaths() {
        val nullKey = assertThrows<JsonDataException> {
            moshi.adapter(Environment::class.java).fromJson(environment.replace(""""d1"""", "null"))
        }
        // The message names the JSON key device_id, not the property name.
        assertTrue(nullKey.message!!.contains("device_id"), nullKey.message)
        val absent = assertThrows<JsonDataException> {
            moshi.adapter(App::class.java).fromJson(app.replace(""","build":"41"""", ""))
        }
        assertTrue(absent.message!!.contains("build"), absent.message)
        // Data takes one type argument, so an empty type array is expected to throw
        // IllegalArgumentException.
        assertThrows<IllegalArgumentException> { DataJsonAdapter<App>(moshi, arrayOf()) }
    }
}
