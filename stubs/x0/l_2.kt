/*
 * Adapter: Compose's Composer under its obfuscated name x0.l_2, with the members the decompiled
 * code calls under their obfuscated letters, handing on to androidx.compose.runtime 1.7.
 */
package x0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

typealias l_2 = Composer

/** skipping */
fun Composer.u(): Boolean = skipping

/** skipToGroupEnd */
fun Composer.B() = skipToGroupEnd()

/** startRestartGroup */
fun Composer.r(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup */
fun Composer.z(): ScopeUpdateScope? = endRestartGroup()

/** ScopeUpdateScope.updateScope */
fun ScopeUpdateScope.a(block: (Composer, Int) -> Unit) = updateScope(block)

/** startReplaceableGroup */
@Suppress("DEPRECATION")
fun Composer.e(key: Int) = startReplaceableGroup(key)

/** endReplaceableGroup */
@Suppress("DEPRECATION")
fun Composer.M() = endReplaceableGroup()

/** changed(Any?) */
fun Composer.Q(value: Any?): Boolean = changed(value)

/** changedInstance */
fun Composer.m(value: Any?): Boolean = changedInstance(value)

/** rememberedValue */
fun Composer.g(): Any? = rememberedValue()

/** updateRememberedValue */
fun Composer.I(value: Any?) = updateRememberedValue(value)

/** Composer.Companion (`l_2.a`) and its Empty marker (`l_2.a.a()`) */
val Composer.Companion.a: Composer.Companion get() = this
fun Composer.Companion.a(): Any = Composer.Empty

/** changed(Float) */
fun Composer.h(value: Float): Boolean = changed(value)

/** changed(Boolean) */
fun Composer.c(value: Boolean): Boolean = changed(value)

/** consume(CompositionLocal) */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun <T> Composer.C(key: androidx.compose.runtime.CompositionLocal<T>): T = consume(key)

/** applier */
fun Composer.x(): androidx.compose.runtime.Applier<*> = applier

/** startReusableNode */
fun Composer.t() = startReusableNode()

/** inserting */
fun Composer.o(): Boolean = inserting

/** createNode */
fun <T> Composer.v(factory: () -> T) = createNode(factory)

/** useNode */
fun Composer.G() = useNode()

/** disableReusing */
fun Composer.w() = disableReusing()

/** enableReusing */
fun Composer.i() = enableReusing()

/** endNode */
fun Composer.N() = endNode()

/** changed(Int) */
fun Composer.j(value: Int): Boolean = changed(value)
