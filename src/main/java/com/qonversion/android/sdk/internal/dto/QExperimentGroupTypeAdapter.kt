/*
 * Moshi converter pair that writes a QExperimentGroupType as its type string and reads it back
 * through fromType.
 */
package com.qonversion.android.sdk.internal.dto

import com.qonversion.android.sdk.dto.experiments.QExperimentGroupType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class QExperimentGroupTypeAdapter {
    @ToJson
    private fun toJson(type: QExperimentGroupType): String {
        return type.type
    }

    @FromJson
    fun fromJson(type: String) = QExperimentGroupType.fromType(type)
}
