package footermodel

/** An entry of the second layer footer (e.g. a language or a link). */
data class FooterItem(val id: String, val label: String)

/** A group of footer entries under a label. */
data class FooterCategory(val label: String, val items: List<FooterItem>)
