/*
 * Adapter: Compose's LayoutKt.materializerOf under its obfuscated name a2.x_2.a (androidx.compose.ui
 * 1.7; Java, as the function is published but internal to Kotlin). The materializer's invoke is `K`.
 */
package a2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import kotlin.jvm.functions.Function3;

public final class x_2 {
    private x_2() {}

    public static Materializer a(Modifier modifier) {
        return new Materializer(LayoutKt.materializerOf(modifier));
    }

    public static final class Materializer {
        private final Function3 content;

        Materializer(Function3 content) {
            this.content = content;
        }

        @SuppressWarnings("unchecked")
        public void K(Object updater, Composer composer, int changed) {
            content.invoke(updater, composer, changed);
        }

        /** The same, for callers that invoke the materializer as a function. */
        public void invoke(Object updater, Composer composer, int changed) {
            K(updater, composer, changed);
        }
    }
}
