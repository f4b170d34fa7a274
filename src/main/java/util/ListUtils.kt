package util

object ListUtils {
    fun isEmpty(list: List<*>?): Boolean = list.isNullOrEmpty()
}
