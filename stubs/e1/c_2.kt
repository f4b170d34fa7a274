/*
 * Adapter: Compose's ComposableLambdaKt under its obfuscated name e1.c_2, androidx.compose.runtime 1.7.
 * The decompiled code casts the result to a function type of the block's arity, e.g.
 * `(RowScope, Composer, Int) -> Unit`; Kotlin checks that arity at run time, and Compose's own
 * ComposableLambda reports 2, so the lambda is handed out with the block's arity.
 */
package e1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.FunctionBase

object c_2 {
    /** composableLambdaInstance(key, tracked, block) */
    fun c(key: Int, tracked: Boolean, block: Any): Any =
        ArityComposableLambda(composableLambdaInstance(key, tracked, block), arityOf(block))

    /**
     * Blocks longer than Function6 report 2 here, unlike Compose, whose ComposableLambda also
     * implements the longer function types.
     */
    private fun arityOf(block: Any): Int = when (block) {
        is FunctionBase<*> -> block.arity
        is Function3<*, *, *, *> -> 3
        is Function4<*, *, *, *, *> -> 4
        is Function5<*, *, *, *, *, *> -> 5
        is Function6<*, *, *, *, *, *, *> -> 6
        else -> 2
    }
}

/** A ComposableLambda that tells the arity of its block. */
private class ArityComposableLambda(private val lambda: ComposableLambda, override val arity: Int) :
    FunctionBase<Any?>,
    Function2<Composer, Int, Any?>,
    Function3<Any?, Composer, Int, Any?>,
    Function4<Any?, Any?, Composer, Int, Any?>,
    Function5<Any?, Any?, Any?, Composer, Int, Any?>,
    Function6<Any?, Any?, Any?, Any?, Composer, Int, Any?> {
    override fun invoke(c: Composer, changed: Int): Any? = lambda.invoke(c, changed)
    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? = lambda.invoke(p1, c, changed)
    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? = lambda.invoke(p1, p2, c, changed)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Composer, changed: Int): Any? = lambda.invoke(p1, p2, p3, c, changed)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, c: Composer, changed: Int): Any? = lambda.invoke(p1, p2, p3, p4, c, changed)
}

/** composableLambdaInstance(key, tracked, block) for callers that cast the result to their block's arity. */
fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): Any = c_2.c(key, tracked, block)
