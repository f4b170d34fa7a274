/*
 * Adapter: `p5.b_2` is androidx.vectordrawable's Animatable2Compat.AnimationCallback (served):
 * b onAnimationEnd.
 */
package p5

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

abstract class b_2 : Animatable2Compat.AnimationCallback() {
    open fun b(drawable: Drawable?) {}
    override fun onAnimationEnd(drawable: Drawable?) = b(drawable)
}
