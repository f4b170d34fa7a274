/*
 * Adapter: Compose's Updater (value class over the Composer) under its obfuscated name x0.o2_2:
 * `a` = its constructor (the composer itself), `b` = set(value, block), as androidx.compose.runtime 1.7
 * does it: the node setter runs when inserting or when the value changed.
 */
package x0

import androidx.compose.runtime.Composer

object o2_2 {
    fun a(composer: Composer): Composer = composer

    @Suppress("UNCHECKED_CAST")
    fun b(composer: Composer, value: Any?, block: Function2<Any?, Any?, Unit>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Any?.(Any?) -> Unit)
        }
    }
}
