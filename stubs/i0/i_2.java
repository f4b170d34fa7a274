/* Adapter: Compose's BoxKt.rememberBoxMeasurePolicy under its obfuscated name i0.i_2.h (androidx.compose.foundation.layout 1.7; Java, as it is internal to Kotlin). */
package i0;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class i_2 {
    private i_2() {}

    public static MeasurePolicy h(Alignment alignment, boolean propagateMinConstraints, Composer composer, int changed) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, changed);
    }
}
