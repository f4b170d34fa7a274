/*
 * Adapter: obfuscated name of androidx.compose.material.BottomSheetState (served) as the
 * decompiled traffic screen calls it.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package r0

import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi

typealias i_2 = BottomSheetState

/** isExpanded */
fun i_2.i(): Boolean = isExpanded

/** collapse() */
suspend fun i_2.c() = collapse()
