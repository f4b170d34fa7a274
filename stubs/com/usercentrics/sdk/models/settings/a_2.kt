/*
 * Stand-in for the consent SDK's card model of the second layer (com.usercentrics.sdk.models.
 * settings.a_2, an R8 name): a category with its services, or a single service, with the
 * switches (c_2) the card shows. Constructors as the layer mappers call them.
 */
package com.usercentrics.sdk.models.settings

import app.ui.firstlayer.CategoryProps
import model.Service
import model.ServiceList
import uimodel.ConsentGroup

class a_2(
    val id: String,
    val title: String,
    val description: String?,
    val group: ConsentGroup?,
    val entries: List<c_2>,
) {
    constructor(props: CategoryProps, group: ConsentGroup?, list: ServiceList, description: String) :
        this(props.category.a(), props.category.b(), description, group, list.entries)

    constructor(service: Service, group: ConsentGroup?, list: ServiceList) :
        this(service.templateId, service.name, service.description, group, list.entries)
}
