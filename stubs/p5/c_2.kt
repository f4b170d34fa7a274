/*
 * Adapter: `p5.c_2` is androidx.vectordrawable's AnimatedVectorDrawableCompat (served).
 */
package p5

typealias c_2 = androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
