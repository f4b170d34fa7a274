/* Adapter: `yq.c_2` is the R8 name of kotlin.text.Charsets; `b` = UTF_8. */
package yq

object c_2 {
    @JvmField
    val b: java.nio.charset.Charset = Charsets.UTF_8
}
