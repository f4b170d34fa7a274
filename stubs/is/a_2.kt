/*
 * Adapter: `is.a_2` is commons-io's FileUtils (served, commons-io 2.13.0): c copyURLToFile.
 */
package `is`

import java.io.File
import java.net.URL
import org.apache.commons.io.FileUtils

object a_2 {
    @JvmStatic
    fun c(source: URL, destination: File) = FileUtils.copyURLToFile(source, destination)
}
