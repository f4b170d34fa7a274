/* Stand-in for the consent SDK's vendor data retention (com.usercentrics.tcf.core.model.gvl.RetentionPeriod): a() per purpose, b() per special purpose (days), c() the standard. */
package com.usercentrics.tcf.core.model.gvl

data class RetentionPeriod(
    val purposes: Map<Int, Int> = emptyMap(),
    val specialPurposes: Map<Int, Int> = emptyMap(),
    val stdRetention: Int? = null,
) {
    fun a(): Map<Int, Int> = purposes
    fun b(): Map<Int, Int> = specialPurposes
    fun c(): Int? = stdRetention
}
