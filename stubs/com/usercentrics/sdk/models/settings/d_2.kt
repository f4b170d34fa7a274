/*
 * Stand-in for the consent SDK's TCF card settings (com.usercentrics.sdk.models.settings.d_2, an
 * R8 name): a purpose, special feature or vendor with its switches. a() consent, b() title,
 * d() the item, e() how many vendors, f() legitimate-interest consent, h() has a consent switch,
 * i() has a legitimate-interest switch.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.services.tcf.interfaces.IdAndName
import props.TcfItemProps
import props.VendorProps

class d_2(
    private val item: IdAndName,
    private val consent: Boolean?,
    private val legitimateInterest: Boolean?,
    private val vendorCount: Int?,
    private val consentSwitch: Boolean,
    private val legitimateInterestSwitch: Boolean,
) {
    constructor(props: VendorProps, hideLegitimateInterest: Boolean) : this(
        IdAndName(props.vendor.id, props.vendor.name), props.vendor.consent, props.vendor.legitimateInterestConsent, null,
        props.vendor.n().isNotEmpty(), !hideLegitimateInterest && props.vendor.d().isNotEmpty(),
    )

    constructor(props: TcfItemProps, hideToggles: Boolean) :
        this(props.item, props.consent, null, props.vendorCount, !hideToggles, false)

    constructor(props: TcfItemProps, isSpecial: Boolean, hideLegitimateInterest: Boolean) :
        this(props.item, props.consent, props.legitimateInterest, props.vendorCount, !isSpecial, !isSpecial && !hideLegitimateInterest)

    fun a(): Boolean? = consent
    fun b(): String = item.b()
    fun d(): IdAndName = item
    fun e(): Int? = vendorCount
    fun f(): Boolean? = legitimateInterest
    fun h(): Boolean = consentSwitch
    fun i(): Boolean = legitimateInterestSwitch
}
