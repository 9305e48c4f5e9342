/*
 * Reads JSON from standard input, decodes it with a Moshi adapter for a type named by the
 * command-line arguments, and prints both the object and its re-encoded JSON. typeOf turns the
 * arguments into a reflective Type. buildMoshi is shared with the tests, so decoding here matches
 * what they assert.
 */
package example

import com.qonversion.android.sdk.dto.eligibility.QIntroEligibilityStatus
import com.qonversion.android.sdk.dto.entitlements.QEntitlementSource
import com.qonversion.android.sdk.dto.experiments.QExperimentGroupType
import com.qonversion.android.sdk.internal.dto.Data
import com.qonversion.android.sdk.internal.dto.Environment
import com.qonversion.android.sdk.internal.dto.ProviderData
import com.qonversion.android.sdk.internal.dto.QEligibilityStatusAdapter
import com.qonversion.android.sdk.internal.dto.QEntitlementSourceAdapter
import com.qonversion.android.sdk.internal.dto.QExperimentGroupTypeAdapter
import com.qonversion.android.sdk.internal.dto.SendPropertiesResult
import com.qonversion.android.sdk.internal.dto.app.App
import com.qonversion.android.sdk.internal.dto.request.CrashRequest
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type
import kotlin.system.exitProcess

/**
 * Reads one JSON value from standard input as the class that the arguments name, prints the
 * object, then prints the JSON that the same adapter writes back.
 */
fun main(args: Array<String>) {
    // The adapter is built outside the try block, so an unknown name or a missing argument is not
    // caught below and surfaces as an uncaught exception.
    val adapter = buildMoshi().adapter<Any>(typeOf(args))
    try {
        // Lines are joined with newlines until readLine returns null at end of input; empty input
        // makes Moshi throw an EOFException, which is an IOException.
        val value = adapter.fromJson(generateSequence(::readLine).joinToString("\n"))
        println(value)
        println(adapter.toJson(value))
    } catch (e: IOException) {
        System.err.println(e.message)
        exitProcess(1)
    } catch (e: JsonDataException) {
        System.err.println(e.message)
        exitProcess(1)
    }
}

/** The Moshi instance as a caller of the JSON layer builds it, with the three enum adapters. */
fun buildMoshi(): Moshi = Moshi.Builder()
    .add(QEligibilityStatusAdapter())
    .add(QEntitlementSourceAdapter())
    .add(QExperimentGroupTypeAdapter())
    .build()

/**
 * Only names[0] is examined, except that Data recurses on the rest, so [Data, Data, App] yields
 * Data<Data<App>>; a name must follow every Data, since an empty array fails at names[0].
 */
private fun typeOf(names: Array<String>): Type = when (names[0]) {
    "App" -> App::class.java
    "Environment" -> Environment::class.java
    "ProviderData" -> ProviderData::class.java
    "SendPropertiesResult" -> SendPropertiesResult::class.java
    "CrashRequest" -> CrashRequest::class.java
    "QIntroEligibilityStatus" -> QIntroEligibilityStatus::class.java
    "QEntitlementSource" -> QEntitlementSource::class.java
    "QExperimentGroupType" -> QExperimentGroupType::class.java
    "Data" -> Types.newParameterizedType(Data::class.java, typeOf(names.copyOfRange(1, names.size)))
    else -> throw IllegalArgumentException("Unknown class name: ${names[0]}")
}
