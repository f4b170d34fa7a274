package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The one bridge for decompiled code that holds the Composer explicitly (`(composer, changed)`
 * parameters, composable lambda classes, adapters for obfuscated Compose names): runs a @Composable
 * lambda with that composer. A composable lambda is, at run time, a `(Composer, Int) -> Unit`.
 */
fun invokeComposable(composer: Composer, changed: Int, body: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, changed)
}

/** The same for a composable lambda that returns a value (e.g. `stringResource`, `remember`). */
fun <T> invokeComposableValue(composer: Composer, changed: Int, body: @Composable () -> T): T {
    @Suppress("UNCHECKED_CAST")
    return (body as (Composer, Int) -> T)(composer, changed)
}

/**
 * A decompiled `composableLambdaInstance(...) as (A, Composer, Int) -> Unit` as that function type.
 * Kotlin's checked cast to a function type asks the object for its arity, and a ComposableLambda
 * (every arity at once) answers 2, so a cast to three or more parameters fails at run time.
 */
@Suppress("UNCHECKED_CAST")
fun <F> composableLambdaAs(lambda: Any): F = lambda as F
