/*
 * Moshi converter pair that writes a QEntitlementSource as its key string and reads it back
 * through fromKey.
 */
package com.qonversion.android.sdk.internal.dto

import com.qonversion.android.sdk.dto.entitlements.QEntitlementSource
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class QEntitlementSourceAdapter {
    @ToJson
    private fun toJson(source: QEntitlementSource): String {
        return source.key
    }

    @FromJson
    fun fromJson(key: String) = QEntitlementSource.fromKey(key)
}
