/*
 * Stand-in for the consent SDK's service entry of a card (com.usercentrics.sdk.models.settings.
 * c_2, an R8 name): the service, its switch and its details. Constructors as the layer mappers
 * call them.
 */
package com.usercentrics.sdk.models.settings

import builder.ToggleState
import com.usercentrics.sdk.services.tcf.interfaces.IdAndName
import model.Service
import uimodel.ConsentGroup
import uimodel.DetailItem

class c_2(
    val id: String,
    val title: String,
    val toggle: ToggleState?,
    val toggleLabel: String?,
    val details: List<DetailItem>,
    val legalBases: List<ConsentGroup> = emptyList(),
) {
    constructor(service: Service, details: DetailItem?, consentToggleText: String, state: ToggleState) :
        this(service.templateId, service.name, state, consentToggleText, listOfNotNull(details))

    constructor(service: Service, details: DetailItem? = null, alwaysRequired: Boolean = false, categorySlug: String, legalBases: List<ConsentGroup>) :
        this(service.templateId, service.name, ToggleState(service.consent.status, !alwaysRequired && !service.isEssential), categorySlug,
            listOfNotNull(details), legalBases)

    constructor(item: IdAndName, details: List<DetailItem>) : this(item.a().toString(), item.b(), null, null, details)
}
