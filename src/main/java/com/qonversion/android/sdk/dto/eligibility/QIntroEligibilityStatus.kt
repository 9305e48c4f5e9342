/*
 * fromType compares type strings case-sensitively and falls back to Unknown, so "Eligible" yields
 * Unknown.
 */
package com.qonversion.android.sdk.dto.eligibility

enum class QIntroEligibilityStatus(val type: String) {
    Eligible("eligible"),
    Ineligible("ineligible"),
    Unknown("unknown");

    companion object {
        fun fromType(type: String) = entries.firstOrNull { it.type == type } ?: Unknown
    }
}
