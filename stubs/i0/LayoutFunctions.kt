/*
 * Adapter: Compose foundation-layout functions (served) under the package the decompiled callers
 * import (i0): modifiers, Spacer and the row measure policy with the composer passed explicitly,
 * and the Row scope object.
 */
@file:JvmName("LayoutFunctions")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package i0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable
import app.compose.invokeComposableValue
import androidx.compose.foundation.layout.padding as layoutPadding
import androidx.compose.foundation.layout.size as layoutSize
import androidx.compose.foundation.layout.sizeIn as layoutSizeIn
import androidx.compose.foundation.layout.width as layoutWidth
import androidx.compose.foundation.layout.widthIn as layoutWidthIn
import androidx.compose.foundation.layout.wrapContentHeight as layoutWrapContentHeight

fun Modifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier = layoutPadding(start, top, end, bottom)
fun Modifier.size(size: Dp): Modifier = layoutSize(size)
fun Modifier.sizeIn(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified, maxWidth: Dp = Dp.Unspecified, maxHeight: Dp = Dp.Unspecified): Modifier =
    layoutSizeIn(minWidth, minHeight, maxWidth, maxHeight)
fun Modifier.width(width: Dp): Modifier = layoutWidth(width)
fun Modifier.widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = layoutWidthIn(min, max)
/**
 * Takes no arguments, so unlike Compose's wrapContentHeight, callers cannot pass an alignment or
 * unbounded flag, and its defaults, CenterVertically and bounded, always apply.
 */
fun Modifier.wrapContentHeight(): Modifier = layoutWrapContentHeight()

fun Spacer(modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer, 0) { androidx.compose.foundation.layout.Spacer(modifier) }

fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
    invokeComposableValue(composer, 0) { androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment) }

val RowScopeInstance: RowScope get() = androidx.compose.foundation.layout.RowScopeInstance
