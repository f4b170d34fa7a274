/*
 * Adapter: Compose's SkippableUpdater (value class over the Composer) under its obfuscated name
 * x0.s1_2<T>: `b` = its constructor (the composer itself), `a` = box (the boxed updater a
 * materializer takes; a2.x_2 hands the SkippableUpdater inside on to Compose).
 */
package x0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

class s1_2<out T> private constructor(val updater: Any) {
    companion object {
        fun b(composer: Composer): Composer = composer

        fun a(composer: Composer): s1_2<Nothing> = s1_2(SkippableUpdater<Any>(composer))
    }
}
