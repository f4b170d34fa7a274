/*
 * Stand-in for androidx.compose.animation:animation-graphics (not served here): loading an
 * animated vector resource and its painter. It does not animate: the painter shows the start state
 * (play) or the end state (pause) of the play/pause button.
 */
package androidx.compose.animation.graphics.res

import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/** AnimatedImageVector.animatedVectorResource(id) */
@Composable
fun AnimatedImageVector.Companion.animatedVectorResource(id: Int): AnimatedImageVector = AnimatedImageVector(id)

/** The painter of the start state (atEnd = false) or of the end state (atEnd = true). */
@Composable
fun rememberAnimatedVectorPainter(animatedImageVector: AnimatedImageVector, atEnd: Boolean): Painter =
    rememberVectorPainter(if (atEnd) Icons.Filled.Pause else Icons.Filled.PlayArrow)
