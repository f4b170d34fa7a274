package app.image

/**
 * Image loader interface used to fetch URLs into [ImageResponse].
 *
 */
interface ImageLoader {

    /**
     * Returns the whole payload held in memory, not a stream.
     */
    fun load(imageUrl: String): ImageResponse

}
