/*
 * Moshi converter pair that writes a QIntroEligibilityStatus as its type string and reads it back
 * through fromType.
 */
package com.qonversion.android.sdk.internal.dto

import com.qonversion.android.sdk.dto.eligibility.QIntroEligibilityStatus
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class QEligibilityStatusAdapter {
    @ToJson
    private fun toJson(status: QIntroEligibilityStatus): String {
        return status.type
    }

    @FromJson
    fun fromJson(type: String) = QIntroEligibilityStatus.fromType(type)
}
