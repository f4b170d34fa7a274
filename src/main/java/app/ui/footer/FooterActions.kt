/*
 * Declares what a footer host provides: item selection, visibility, title, description, expansion
 * state and categories grouped into nested lists.
 */
package app.ui.footer

import footermodel.FooterCategory
import footermodel.FooterItem

interface FooterActions {
    fun selectItem(item: FooterItem)

    fun isVisible(): Boolean

    fun getTitle(): String

    fun getDescription(): String

    fun setExpanded(expanded: Boolean)

    fun getCategories(): List<List<FooterCategory>>
}
