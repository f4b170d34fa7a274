/*
 * Adapter: Compose's SkippableUpdater (value class over the Composer) under its obfuscated name
 * x0.s1_2: `b` = its constructor (the composer itself), `a` = box (the boxed updater a materializer takes).
 */
package x0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

object s1_2 {
    fun b(composer: Composer): Composer = composer

    fun a(composer: Composer): Any = SkippableUpdater<Any>(composer)
}
