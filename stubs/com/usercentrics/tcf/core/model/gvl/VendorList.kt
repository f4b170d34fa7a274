/*
 * Stand-in for the consent SDK's Global Vendor List model (com.usercentrics.tcf.core.model.gvl.
 * VendorList): the GVL file's version and vendors as the consent server serves it (/gvl/v3/<lang>.json).
 */
package com.usercentrics.tcf.core.model.gvl

data class VendorList(
    val vendorListVersion: Int = 0,
    val lastUpdated: String? = null,
    val vendors: Map<String, GvlVendor> = emptyMap(),
)

data class GvlVendor(
    val id: Int = 0,
    val name: String = "",
    val purposes: List<Int> = emptyList(),
    val legIntPurposes: List<Int> = emptyList(),
    val features: List<Int> = emptyList(),
    val specialFeatures: List<Int> = emptyList(),
    val dataRetention: VendorDataRetention? = null,
)
