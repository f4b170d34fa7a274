/*
 * Adapter: members of Compose UI's semantics (androidx.compose.ui 1.7) under the obfuscated letters
 * app/semantics calls: SemanticsProperties.u = SelectableGroup; SemanticsNode.m = its layoutNode and
 * p0 = that node's placeOrder (both internal to Compose UI, read through their JVM names).
 */
package androidx.compose.ui.semantics

/** SemanticsProperties.SelectableGroup */
fun SemanticsProperties.u(): SemanticsPropertyKey<Unit> = SemanticsProperties.SelectableGroup

/** SemanticsNode.layoutNode */
fun SemanticsNode.m(): LayoutNodeOf = LayoutNodeOf(this)

/** The layout node of a semantics node, as far as the callers read it. */
class LayoutNodeOf(private val node: SemanticsNode) {
    /** LayoutNode.placeOrder */
    fun p0(): Int = LayoutNodeAccess.placeOrder(node)
}
