/*
 * fromKey returns the first constant whose key matches exactly, else Unknown, so "PlayStore"
 * yields Unknown.
 */
package com.qonversion.android.sdk.dto.entitlements

enum class QEntitlementSource(val key: String) {
    PlayStore("playstore"),
    AppStore("appstore"),
    Manual("manual"),
    Unknown("unknown");

    companion object {
        fun fromKey(key: String) = entries.firstOrNull { it.key == key } ?: Unknown
    }
}
