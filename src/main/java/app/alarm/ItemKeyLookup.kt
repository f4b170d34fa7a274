/*
 * Maps an index to a key by applying keyFunction to that item; out-of-range indexes throw.
 */
package app.alarm

class ItemKeyLookup(private val keyFunction: (Any) -> Any, private val items: List<Any>) :
    (Int) -> Any {
    override fun invoke(pIndex: Int): Any {
        return mapKey(pIndex)
    }

    fun mapKey(pIndex: Int): Any {
        val item = items[pIndex]
        return keyFunction(item)
    }
}
