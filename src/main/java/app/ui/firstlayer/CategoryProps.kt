/*
 * Bundles one consent category with its checked state and its services.
 */
package app.ui.firstlayer

import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import models.Service

data class CategoryProps (
    val category: UsercentricsCategory,
    val checked: Boolean,
    val services: List<Service>,
)
