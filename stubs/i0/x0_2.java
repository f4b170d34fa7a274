/* Adapter: Compose's RowScopeInstance under its obfuscated name i0.x0_2.a (androidx.compose.foundation.layout 1.7; Java, as the instance is internal to Kotlin). */
package i0;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class x0_2 {
    public static final RowScope a = RowScopeInstance.INSTANCE;

    private x0_2() {}
}
