/*
 * Stand-in for the consent SDK's vendor data retention (com.usercentrics.tcf.core.model.gvl.
 * RetentionPeriod): a() days per purpose id. VendorDataRetention holds a vendor's: a() per
 * purpose, b() per special purpose, c() the standard retention.
 */
package com.usercentrics.tcf.core.model.gvl

data class RetentionPeriod(val idAndPeriod: Map<Int, Int> = emptyMap()) {
    fun a(): Map<Int, Int> = idAndPeriod
}

data class VendorDataRetention(
    val purposes: RetentionPeriod = RetentionPeriod(),
    val specialPurposes: RetentionPeriod = RetentionPeriod(),
    val stdRetention: Int? = null,
) {
    fun a(): RetentionPeriod = purposes
    fun b(): RetentionPeriod = specialPurposes
    fun c(): Int? = stdRetention
}
