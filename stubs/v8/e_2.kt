/*
 * Adapter: `v8.e_2` is ExoPlayer's AudioAttributes (served) and `e_2.e_3` its Builder:
 * c setContentType, f setUsage, a build.
 */
package v8

import com.google.android.exoplayer2.audio.AudioAttributes

class e_2 private constructor() {
    class e_3 {
        private val builder = AudioAttributes.Builder()
        fun c(contentType: Int) = apply { builder.setContentType(contentType) }
        fun f(usage: Int) = apply { builder.setUsage(usage) }
        fun a(): AudioAttributes = builder.build()
    }
}
