@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
/* Adapter: Compose's BoxScopeInstance under its obfuscated name i0.k_2 (`k_2.a` = the instance), androidx.compose.foundation.layout 1.7. */
package i0

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance

object k_2 {
    val a: BoxScope get() = BoxScopeInstance
}
