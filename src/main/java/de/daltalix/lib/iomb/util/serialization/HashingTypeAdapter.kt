package de.daltalix.lib.iomb.util.serialization

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import daltalix.SdkConfig

/** Moshi adapter: the identifier hashing mode as the config's number (0 MD5, 1 MD5+SHA256, 2 SHA256). */
class HashingTypeAdapter private constructor() {
    @ToJson
    fun toJson(mode: SdkConfig.HashingMode): Int = mode.value

    /**
     * The number is mapped by HashingMode.fromValue, which decides what an unknown value gives.
     */
    @FromJson
    fun fromJson(value: Int): SdkConfig.HashingMode = SdkConfig.HashingMode.fromValue(value)

    companion object {
        @JvmField
        val a = HashingTypeAdapter()
    }
}
