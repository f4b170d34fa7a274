/* Stand-in for androidx.compose.animation:animation-graphics (not served here): an animated vector resource, by its id. */
package androidx.compose.animation.graphics.vector

/**
 * Holds only the resource id; the library's class holds the parsed vector and its animations.
 */
class AnimatedImageVector(val id: Int) {
    companion object
}
