/*
 * Checks that buildMoshi's enum adapters read and write each enum as its lowercase string and map
 * unmatched strings to Unknown.
 */
package com.qonversion.android.sdk.dto

import com.qonversion.android.sdk.dto.eligibility.QIntroEligibilityStatus
import com.qonversion.android.sdk.dto.entitlements.QEntitlementSource
import com.qonversion.android.sdk.dto.experiments.QExperimentGroupType
import example.buildMoshi
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class EnumAdaptersTest {
    private val moshi = buildMoshi()

    /**
     * Both directions are compared as exact strings, so the written JSON must be the quoted
     * lowercase value with no extra whitespace.
     */
    private fun <T> roundTrip(type: Class<T>, json: String, expected: T) {
        val adapter = moshi.adapter(type)
        assertEquals(expected, adapter.fromJson(json))
        assertEquals(json, adapter.toJson(expected))
    }

    @Test
    fun eligibilityStatus() = roundTrip(QIntroEligibilityStatus::class.java, "\"ineligible\"",
        QIntroEligibilityStatus.Ineligible)

    @Test
    fun entitlementSource() = roundTrip(QEntitlementSource::class.java, "\"appstore\"",
        QEntitlementSource.AppStore)

    @Test
    fun experimentGroupType() = roundTrip(QExperimentGroupType::class.java, "\"control\"",
        QExperimentGroupType.Control)

    @Test
    fun unmatchedStringReadsAsUnknown() {
        listOf(QIntroEligibilityStatus.Unknown, QEntitlementSource.Unknown, QExperimentGroupType.Unknown).forEach {
            // These constants have no bodies, so javaClass is the enum class itself and selects
            // the registered adapter; "x" matches no key.
            assertEquals(it, moshi.adapter(it.javaClass).fromJson("\"x\""))
        }
    }
}
