package de.daltalix.lib.iomb.measurements.iombat

import android.content.Context
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.daltalix.lib.iomb.measurements.Measurement
import app.core2.TypeMismatchException
import java.io.File

/**
 * Setup for the [Measurement.Type.IOMB_AT] measurement.
 *
 * @param baseUrl Base URL of the event server.
 * @param offerIdentifier Offer identifier. Must be <= 255 characters.
 * @param hybridIdentifier Optional hybrid identifier. Must be <= 255 characters.
 * @param customerData Optional customer data. Must be <= 255 characters.
 */
@Keep
@JsonClass(generateAdapter = true)
data class IOMBATSetup @JvmOverloads constructor(
    val baseUrl: String,
    @Json(name = "offerIdentifier") override val offerIdentifier: String,
    @Json(name = "hybridIdentifier") override val hybridIdentifier: String? = null,
    @Json(name = "customerData") override val customerData: String? = null
) : Measurement.Setup {

    /**
     * Type and identifier are fixed for this setup, and identifier is always the default for
     * IOMB_AT.
     */
    override val type get() = Measurement.Type.IOMB_AT
    override val identifier get() = type.defaultIdentifier
    override val measurementKey get() = super.measurementKey

    @Json(name = "configServerUrl")
    override val configServerUrl get() = ""

    /**
     * This is read on every access, so it follows baseUrl, which is joined to base.io with a
     * slash.
     */
    @Json(name = "eventServerUrl")
    override val eventServerUrl get() = "$baseUrl/base.io"

    /**
     * Each identifier string may be at most 255 characters, and the optional ones may be null. A
     * longer value makes construction throw IllegalArgumentException.
     */
    init {
        require(offerIdentifier.length <= 255)
        require(hybridIdentifier == null || hybridIdentifier.length <= 255)
        require(customerData == null || customerData.length <= 255)
    }

    override fun getDataDir(context: Context): File = super.getDataDir(context)
    override fun logTag(subTag: String) = super.logTag(subTag)

    // The identifier is fixed; the given value is only checked against it.
    fun setIdentifier(value: String) {
        // Throws unless value matches the fixed identifier, so it can never change it.
        TypeMismatchException.assertEquals(identifier, value)
    }

    // The type is fixed; the given value is only checked against it.
    fun setType(value: Measurement.Type) {
        TypeMismatchException.assertEquals(type, value)
    }
}
