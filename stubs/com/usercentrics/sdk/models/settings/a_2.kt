/*
 * Stand-in for the consent SDK's card model of the second layer (com.usercentrics.sdk.models.
 * settings.a_2, an R8 name): a category with its services, or a single service, with the
 * switches (c_2) the card shows. Constructors as the layer mappers call them.
 */
package com.usercentrics.sdk.models.settings

import app.ui.firstlayer.CategoryProps
import com.usercentrics.sdk.services.tcf.interfaces.IdAndName
import model.Service
import model.ServiceList
import uimodel.ConsentGroup
import uimodel.VendorEntry

class a_2(
    val id: String,
    val title: String,
    val description: String?,
    val group: ConsentGroup?,
    val entries: List<c_2>,
    val legalBases: List<ConsentGroup>? = null,
    val vendorEntry: VendorEntry? = null,
) {
    constructor(props: CategoryProps, group: ConsentGroup?, list: ServiceList, description: String) :
        this(props.category.a(), props.category.b(), description, group, list.entries)

    constructor(service: Service, group: ConsentGroup?, list: ServiceList) :
        this(service.templateId, service.name, service.description, group, list.entries)

    constructor(props: CategoryProps, list: ServiceList, description: String) : this(props, null, list, description)

    constructor(settings: d_2, list: ServiceList, legalBases: List<ConsentGroup>?) :
        this(settings.d().a().toString(), settings.b(), null, null, list.entries, legalBases)

    constructor(settings: d_2, entry: VendorEntry, legalBases: List<ConsentGroup>?) :
        this(settings.d().a().toString(), settings.b(), null, null, emptyList(), legalBases, entry)

    constructor(item: IdAndName, label: String) : this(item.a().toString(), item.b(), label, null, emptyList())
}
