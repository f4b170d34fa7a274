/* Stand-in for the consent SDK's TCF id and name pair (com.usercentrics.sdk.services.tcf.interfaces.IdAndName): a() id, b() name. */
package com.usercentrics.sdk.services.tcf.interfaces

data class IdAndName(val id: Int, val name: String) {
    fun a(): Int = id
    fun b(): String = name
}
