/*
 * Adapter: Compose's LayoutKt.materializerOf under its obfuscated name a2.x_2.a (androidx.compose.ui
 * 1.7; Java, as the function is published but internal to Kotlin). The materializer's invoke is `K`;
 * it is also the function `(x0.s1_2<node>, Composer, Int) -> Unit` the decompiled code types it as.
 */
package a2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import x0.s1_2;

public final class x_2 {
    private x_2() {}

    public static Materializer a(Modifier modifier) {
        return new Materializer(LayoutKt.materializerOf(modifier));
    }

    public static final class Materializer implements Function3<Object, Composer, Integer, Unit> {
        private final Function3 content;

        Materializer(Function3 content) {
            this.content = content;
        }

        /** The updater is x0.s1_2's box; Compose's materializer takes the SkippableUpdater inside. */
        @SuppressWarnings("unchecked")
        public void K(Object updater, Composer composer, int changed) {
            Object skippableUpdater = updater instanceof s1_2 ? ((s1_2<?>) updater).getUpdater() : updater;
            content.invoke(skippableUpdater, composer, changed);
        }

        /** The same, for callers that invoke the materializer as a function. */
        @Override
        public Unit invoke(Object updater, Composer composer, Integer changed) {
            K(updater, composer, changed);
            return Unit.INSTANCE;
        }
    }
}
