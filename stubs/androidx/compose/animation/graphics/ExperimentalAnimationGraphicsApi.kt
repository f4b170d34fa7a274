/* Stand-in for androidx.compose.animation:animation-graphics (not served here): its opt-in marker. */
package androidx.compose.animation.graphics

@RequiresOptIn
annotation class ExperimentalAnimationGraphicsApi
