/* Adapter: `pq.Intrinsics` is the R8 name of kotlin.jvm.internal.Intrinsics; i = checkNotNullParameter, h = checkNotNullExpressionValue. */
package pq

object Intrinsics {
    @JvmStatic
    fun i(value: Any?, name: String) {
        // The message names only the parameter, while Kotlin's own check also names the calling
        // class and method.
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic
    fun h(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }
}
