/*
 * Downloads an image from a URL on Dispatchers.Default and builds a palette from it. Of the two
 * candidate swatches, the one with the larger d() is turned into PlayerColors. The last successful
 * result is cached against its URI, so a repeat call with the same URI skips the download.
 */
package app.player2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import b5.b_2
import b5.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import b5.*

class PlayerColorsRepo {
    private val tag = PlayerColorsRepo::class.java.simpleName

    data class CachedPlayerColors(
        val uri: String,
        val playerColors: PlayerColors
    )

    // Single-entry cache: a failed or swatchless calculation resets it to null, while a blank URI
    // leaves it untouched.
    private var playerColors: CachedPlayerColors? = null

    suspend fun calculateColors(uri: String?): PlayerColors? = withContext(Dispatchers.Default) {
        if (uri.isNullOrBlank()) return@withContext null

        // Copied to a local so the null check and the uri comparison see one value.
        val cached = playerColors
        if (cached != null && cached.uri == uri) {
            Log.v(tag, "getPlayerColors: returning cached")
            return@withContext cached.playerColors
        }

        // Any exception while opening, reading or decoding the image is logged and turned into a
        // null result.
        val colors = runCatching {
            val url = URL(uri)
            val connection = url.openConnection()
            val inputStream = connection.inputStream

            val bmp: Bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            val palette = b_2.b(bmp).b().a(c_2.e).a(c_2.h).c()

            palette.let {
                // Use the more populous of the two swatches
                val swatch = listOf(it.g(), it.f()).filterNotNull().maxByOrNull { it.d() }
                if (swatch != null) {
                    val bgColor = Color(swatch.e());
                    val bgColor2 = Color(swatch.f());
                    val bgColor3 = Color(swatch.b());
                    // bgColor2 is bgColor at half alpha over black, which halves each channel,
                    // e.g. red 0.6 becomes 0.3. Darkness is judged on the swatch.b() color, not on
                    // the black bgColor3 field.
                    PlayerColors(
                        bgColor,
                        blendColors(bgColor.copy(alpha = 0.5f), Color.Black),
                        Color.Black,
                        blendColors(dimColor(bgColor3), bgColor),
                        blendColors(dimColor(bgColor2), bgColor),
                        isDarkColor(bgColor3)
                    )
                } else {
                    null
                }
            }.also { playerColors ->
                Log.v(tag, "calculateColors: playerColors = $playerColors")
            }
        }
            .getOrElse {
                Log.v(tag, "getPlayerColors: error", it)
                null
            }

        playerColors = colors?.let { CachedPlayerColors(uri, it) }
        return@withContext colors
    }

    private fun isDarkColor(color: Color): Boolean = n3.a_2.e(color.luminance()) < 0.25

    // Interpolates linearly by the foreground alpha over an opaque background, e.g. foreground red
    // 1.0 at alpha 0.75 over background red 0.2 gives 0.2 + 0.8 * 0.75 = 0.8.
    private fun blendColors(foreground: Color, background: Color): Color {
        require(background.alpha == 1.0f)

        return when (foreground.alpha) {
            0.0f -> background
            1.0f -> foreground
            else -> {
                Color(
                    red = background.red + (foreground.red - background.red) * foreground.alpha,
                    green = background.green + (foreground.green - background.green) * foreground.alpha,
                    blue = background.blue + (foreground.blue - background.blue) * foreground.alpha,
                    alpha = 1.0f
                )
            }
        }
    }

    // Moves the alpha halfway towards fully opaque
    private fun dimColor(color: Color): Color {
        // E.g. alpha 0.5 becomes 0.75 and alpha 0 becomes 0.5; an opaque color is unchanged, and
        // blendColors then returns it as is.
        return color.copy(alpha = 1 - (1 - color.alpha) / 2.0f)
    }
}
