/*
 * Adapter: Compose's ComposeUiNode under its obfuscated name c2.g_2 (androidx.compose.ui 1.7; Java, as
 * the type is published but internal to Kotlin): the node type as the decompiled code names it, and
 * its Companion `d_4` (of type `g_2.a_2`): a = Constructor, b = SetDensity, c = SetLayoutDirection,
 * d = SetMeasurePolicy, f = SetViewConfiguration.
 */
package c2;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class g_2 {
    public static final a_2 d_4 = new a_2();

    private g_2() {}

    public static final class a_2 {
        private a_2() {}

        public Function0<g_2> a() { return (Function0) ComposeUiNode.Companion.getConstructor(); }

        public Function2<Object, Object, Unit> b() { return (Function2) ComposeUiNode.Companion.getSetDensity(); }

        public Function2<Object, Object, Unit> c() { return (Function2) ComposeUiNode.Companion.getSetLayoutDirection(); }

        public Function2<Object, Object, Unit> d() { return (Function2) ComposeUiNode.Companion.getSetMeasurePolicy(); }

        public Function2<Object, Object, Unit> f() { return (Function2) ComposeUiNode.Companion.getSetViewConfiguration(); }
    }
}
