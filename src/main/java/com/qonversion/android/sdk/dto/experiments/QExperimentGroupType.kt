/*
 * fromType matches type strings exactly, so "control" gives Control and anything else, including
 * other case, gives Unknown.
 */
package com.qonversion.android.sdk.dto.experiments

enum class QExperimentGroupType(val type: String) {
    Control("control"),
    Treatment("treatment"),
    Unknown("unknown");

    companion object {
        fun fromType(type: String) = entries.firstOrNull { it.type == type } ?: Unknown
    }
}
