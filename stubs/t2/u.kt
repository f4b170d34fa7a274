/* Adapter: Compose's TextOverflow (value class over an Int) under its obfuscated name t2.u, `u.a` = its companion, androidx.compose.ui.text 1.7. */
package t2

object u {
    object a {
        /** Ellipsis, as its Int */
        fun b(): Int = 2
    }
}
