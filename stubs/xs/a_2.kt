/* Adapter: `xs.a_2` is the R8 name of Timber; `a` = Timber.Forest, `c(tag)` = tag(tag), `b(priority, t, message)` = log. */
package xs

import timber.log.Timber

class a_2 {
    class Forest {
        fun c(tag: String): Tree = Tree(Timber.tag(tag))
    }

    class Tree(private val tree: Timber.Tree) {
        fun b(priority: Int, t: Throwable?, message: String?) = tree.log(priority, t, message)
    }

    companion object {
        @JvmField
        val a = Forest()
    }
}
