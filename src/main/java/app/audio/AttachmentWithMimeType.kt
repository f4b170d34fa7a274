package app.audio

import java.io.File

/** A file attachment together with its MIME type */
data class AttachmentWithMimeType(val file: File, val mimeType: String)
