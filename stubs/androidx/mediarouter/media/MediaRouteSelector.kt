/*
 * Stand-in for AndroidX MediaRouter's MediaRouteSelector (androidx.mediarouter is not served): the
 * route categories a caller is interested in.
 */
package androidx.mediarouter.media

class MediaRouteSelector private constructor(val controlCategories: List<String>) {
    class Builder {
        private val categories = ArrayList<String>()

        fun addControlCategory(category: String) = apply { if (category !in categories) categories.add(category) }
        fun build() = MediaRouteSelector(categories.toList())
    }
}
