/* Adapter: Compose's BoxScopeInstance under its obfuscated name i0.k_2.a, with BoxScope.align as `b` (androidx.compose.foundation.layout 1.7; Java, as the instance is internal to Kotlin). */
package i0;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class k_2 {
    public static final k_2 a = new k_2();

    private k_2() {}

    /** align */
    public Modifier b(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
