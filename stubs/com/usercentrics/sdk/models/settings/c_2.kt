/*
 * Stand-in for the consent SDK's service entry of a card (com.usercentrics.sdk.models.settings.
 * c_2, an R8 name): the service, its switch and its details. Constructors as the layer mappers
 * call them.
 */
package com.usercentrics.sdk.models.settings

import builder.ToggleState
import model.Service
import uimodel.DetailItem

class c_2(
    val id: String,
    val title: String,
    val toggle: ToggleState?,
    val toggleLabel: String?,
    val details: List<DetailItem>,
) {
    constructor(service: Service, details: DetailItem?, consentToggleText: String, state: ToggleState) :
        this(service.templateId, service.name, state, consentToggleText, listOfNotNull(details))
}
