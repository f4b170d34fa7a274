/*
 * Derives Android accessibility collection info for Compose semantics nodes. Explicit
 * CollectionInfo or CollectionItemInfo is converted directly. Otherwise, under a parent with the
 * SemanticsProperties.u() property, the direct children that have a Selected key form a single row
 * or column, chosen by isEvenlySpaced. applyCollectionInfo sizes the parent and
 * applyCollectionItemInfo indexes each child.
 */
package app.semantics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.m
import androidx.compose.ui.semantics.u
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.math.abs

// True when the summed distances between neighbouring nodes are wider than they are tall.
fun isEvenlySpaced(nodes: List<SemanticsNode>): Boolean {
    // With fewer than two nodes the result is true, so a lone selectable child gives a one-row,
    // one-column collection.
    if (nodes.size < 2) return true

    // There is one offset per adjacent pair, so n nodes give n-1 entries and reduce never sees an
    // empty list.
    val distances = buildList {
        for (index in 1..nodes.lastIndex) {
            val prev = nodes[index - 1]
            val next = nodes[index]
            add(
                Offset(
                    x = abs(prev.boundsInRoot.center.x - next.boundsInRoot.center.x),
                    y = abs(prev.boundsInRoot.center.y - next.boundsInRoot.center.y),
                )
            )
        }
    }

    // Example: centres (0,0), (100,10) and (200,0) give (100,10) twice, which sums to (200,20); 20
    // < 200, so the nodes count as horizontal. Equal sums count as vertical.
    return distances.reduce { sum, item -> sum + item }.let { it.y < it.x }
}

fun SemanticsNode.hasRangeOrCollectionInfo(): Boolean {
    return config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
            config.getOrNull(SemanticsProperties.u()) != null
}

fun CollectionInfo.hasNegativeIndex(): Boolean {
    @Suppress("DEPRECATION")
    return rowCount < 0 || columnCount < 0
}

fun applyCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    // Explicit CollectionInfo wins, and the early return keeps the derived row-or-column info from
    // replacing it.
    node.config.getOrNull(SemanticsProperties.CollectionInfo)?.let { collectionInfo ->
        info.setCollectionInfo(collectionInfo.toRangeInfo())
        return
    }

    // Find items that are selectable
    val selectableChildren = mutableListOf<SemanticsNode>()
    if (node.config.getOrNull(SemanticsProperties.u()) != null) {
        // A child counts when it carries a Selected key at all, whether that value is true or
        // false.
        node.children.forEach { child ->
            if (child.config.contains(SemanticsProperties.Selected)) {
                selectableChildren.add(child)
            }
        }
    }

    if (selectableChildren.isEmpty().not()) {
        val isHorizontal = isEvenlySpaced(selectableChildren)
        // Horizontal children form one row of n columns, otherwise n rows of one column; three
        // evenly spread tabs give rowCount 1 and columnCount 3.
        info.setCollectionInfo(
            AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                /* rowCount = */ if (isHorizontal) 1 else selectableChildren.size,
                /* columnCount = */ if (isHorizontal) selectableChildren.size else 1,
                /* hierarchical = */ false,
                /* selectionMode = */ 0
            )
        )
    }
}

fun applyCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    // Explicit item info is applied first but without returning, so if the parent checks below
    // pass, the derived info overwrites it.
    node.config.getOrNull(SemanticsProperties.CollectionItemInfo)?.let { itemInfo ->
        info.setCollectionItemInfo(itemInfo.toItemInfo(node))
    }

    // If direct parent isn't selectable, bail out.
    val parent = node.parent ?: return
    if (parent.config.getOrNull(SemanticsProperties.u()) == null) return

    // If direct parent collection info has negative numbers, bail out.
    parent.config.getOrNull(SemanticsProperties.CollectionInfo)?.let {
        // Because let is inline, this return exits applyCollectionItemInfo itself.
        if (it.hasNegativeIndex()) return
    }

    // If this node isn't selectable, bail out.
    if (node.config.contains(SemanticsProperties.Selected).not()) return

    // Find siblings that are selectable
    var selectedIndex = 0
    val selectableChildren = mutableListOf<SemanticsNode>()
    // selectedIndex counts selectable siblings whose m().p0() is lower than this node's; with
    // values 3, 5 and 7 and this node at 5, the index is 1. Equal values are not counted.
    parent.children.forEach { child ->
        if (child.config.contains(SemanticsProperties.Selected)) {
            selectableChildren.add(child)
            if (child.m().p0() < node.m().p0()) {
                selectedIndex += 1
            }
        }
    }

    if (selectableChildren.isEmpty().not()) {
        // This uses the same test as applyCollectionInfo, so the index lands on the column axis
        // for a row.
        val isHorizontal = isEvenlySpaced(selectableChildren)
        // Build the item info for this item.
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
            /* rowIndex = */ if (isHorizontal) 0 else selectedIndex,
            /* rowSpan = */ 1,
            /* columnIndex = */ if (isHorizontal) selectedIndex else 0,
            /* columnSpan = */ 1,
            /* isHeading = */ false,
            /* isSelected = */ node.config.getOrElse(
                key = SemanticsProperties.Selected,
                defaultValue = StartFlagProvider
            )
        )?.let { info.setCollectionItemInfo(it) }
    }
}

/**
 * Counts are copied as given, including negative ones; the result is never hierarchical and uses
 * selection mode 0.
 */
fun CollectionInfo.toRangeInfo(): AccessibilityNodeInfoCompat.CollectionInfoCompat {
    @Suppress("DEPRECATION")
    return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
        /* rowCount = */ rowCount,
        /* columnCount = */ columnCount,
        /* hierarchical = */ false,
        /* selectionMode = */ 0
    )
}

/**
 * Spans and indices pass through unchanged; isHeading is always false, and isSelected falls back
 * to false when Selected is absent.
 */
fun CollectionItemInfo.toItemInfo(semanticsNode: SemanticsNode): AccessibilityNodeInfoCompat.CollectionItemInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        /* rowIndex = */ rowIndex,
        /* rowSpan = */ rowSpan,
        /* columnIndex = */ columnIndex,
        /* columnSpan = */ columnSpan,
        /* isHeading = */ false,
        /* isSelected = */ semanticsNode.config.getOrElse(
            key = SemanticsProperties.Selected,
            defaultValue = EndFlagProvider
        )
    )
}
