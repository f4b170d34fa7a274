/*
 * Adapter: Compose layout pieces (served, foundation-layout 1.7.6) in the compiled form the
 * decompiled callers use, with the composer passed explicitly: Spacer(modifier, composer,
 * changed), and the row measure policy the inlined Row code asks for.
 */
@file:JvmName("ExplicitComposerLayout")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import app.compose.invokeComposable
import app.compose.invokeComposableValue

/**
 * changed is ignored; compiled Compose uses it for skipping.
 */
fun Spacer(modifier: Modifier, composer: Composer, changed: Int) = invokeComposable(composer, 0) { Spacer(modifier) }

fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
    invokeComposableValue(composer, 0) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
