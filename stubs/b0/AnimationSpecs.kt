/*
 * Adapter: Compose animation-core functions (served) under the package the decompiled callers
 * import (b0): spring, and Dp's visibility threshold.
 */
@file:JvmName("AnimationSpecs")
package b0

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Spring
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.VisibilityThreshold as coreVisibilityThreshold

fun <T> spring(dampingRatio: Float = Spring.DampingRatioNoBouncy, stiffness: Float = Spring.StiffnessMedium, visibilityThreshold: T? = null): SpringSpec<T> =
    androidx.compose.animation.core.spring(dampingRatio, stiffness, visibilityThreshold)

val Dp.Companion.VisibilityThreshold: Dp get() = Dp.coreVisibilityThreshold
