package app.image

/**
 * A response from [ImageLoader] with the downloaded payload and the response headers.
 *
 */
class ImageResponse(
    val payload: ByteArray,
    val headers: Map<String, List<String>>
) {

    /**
     * True only if the first content-type value is exactly image/svg+xml, so an added charset
     * parameter gives false.
     */
    fun isSvg(): Boolean = headers["content-type"]?.first() == "image/svg+xml"

}
