/*
 * Adapter: reads Compose UI's internal SemanticsNode.layoutNode.placeOrder (androidx.compose.ui 1.7)
 * through its published JVM names, which Kotlin code of another module cannot name.
 */
package androidx.compose.ui.semantics;

final class LayoutNodeAccess {
    private LayoutNodeAccess() {}

    static int placeOrder(SemanticsNode node) {
        return node.getLayoutNode$ui_release().getPlaceOrder$ui_release();
    }
}
