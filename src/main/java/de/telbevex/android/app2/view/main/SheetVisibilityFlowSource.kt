/*
 * Snapshot read of whether the bottom sheet is collapsed; as a snapshotFlow source it yields a new
 * value whenever that state changes.
 */
package de.telbevex.android.app2.view.main

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
class SheetVisibilityFlowSource(
    private val sheetState: BottomSheetState
) : () -> Boolean {

    override fun invoke(): Boolean {
        return sheetState.isCollapsed
    }
}
