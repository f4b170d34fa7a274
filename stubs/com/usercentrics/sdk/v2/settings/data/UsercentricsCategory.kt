/* Stand-in for the consent SDK's service category (com.usercentrics.sdk.v2.settings.data.UsercentricsCategory). */
package com.usercentrics.sdk.v2.settings.data

data class UsercentricsCategory(
    val categorySlug: String = "",
    val label: String = "",
    val description: String = "",
    val isEssential: Boolean = false,
    val defaultConsent: Boolean? = null,
) {
    fun a(): String = categorySlug
    fun b(): String = label
    fun c(): String = description
    fun d(): Boolean = isEssential
    fun e(): Boolean? = defaultConsent
}
