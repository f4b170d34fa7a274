package app.ui.firstlayer

import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import model.Service

/** Groups the visible services by category, in the settings' category order; empty categories are left out. */
object CategoryPropsFactory {
    fun build(categories: List<UsercentricsCategory>, services: List<Service>): List<CategoryProps> =
        categories.mapNotNull { category ->
            val members = services.filter { it.categorySlug == category.a() && !it.isHidden }
            // A category whose services are all hidden or absent is dropped; with no members,
            // all() would report it as fully consented.
            if (members.isEmpty()) null
            else CategoryProps(category, members.all { it.consent.status }, members)
        }
}
