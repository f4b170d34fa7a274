package app.audio

import android.content.Context
import java.io.File

/**
 * Единый централизованный слой для работы с файлами сообщений.
 * Вся логика путей/имён собрана здесь.
 */
object MessageFileStore {

    /**
     * Files live in app-specific external storage, deleted with the app; getExternalFilesDir may
     * be null when storage is unavailable, giving a path relative to the working directory.
     */
    fun getRootDir(context: Context): File =
        File(context.getExternalFilesDir(null), "studio_ixvatra").apply {
            // mkdirs() result is ignored; a failure only surfaces when a file is created inside.
            if (this.exists().not()) this.mkdirs()
        }

    fun getAudioDir(context: Context): File =
        File(getRootDir(context), "audio").apply {
            if (this.exists().not()) this.mkdirs()
        }

    fun getVideoDir(context: Context): File =
        File(getRootDir(context), "video").apply {
            if (this.exists().not()) this.mkdirs()
        }

    fun getPictureDir(context: Context): File =
        File(getRootDir(context), "picture").apply {
            if (this.exists().not()) this.mkdirs()
        }

    /** Создаёт новый AAC-файл для записи аудио. Директория гарантированно существует. */
    fun createAudioFile(context: Context): File =
        File.createTempFile(AUDIO_PREFIX, AUDIO_SUFFIX, getAudioDir(context))

    /** Создаёт новый MP4-файл для записи видео. Директория гарантированно существует. */
    fun createVideoFile(context: Context): File {
        // The timestamp in the prefix keeps names sortable by creation; createTempFile still adds
        // a random part, so two calls in one millisecond do not collide.
        val timestamp = System.currentTimeMillis()
        return File.createTempFile("${VIDEO_PREFIX}${timestamp}_", VIDEO_SUFFIX, getVideoDir(context))
    }

    /** Создаёт новый JPEG-файл для изображения. Директория гарантированно существует. */
    fun createImageFile(context: Context): File {
        val timestamp = System.currentTimeMillis()
        return File.createTempFile("${PICTURE_PREFIX}${timestamp}_", PICTURE_SUFFIX, getPictureDir(context))
    }

    /** Удаляет корневую директорию сообщений (File.delete, только если она пуста). */
    fun clearMessageDir(context: Context) {
        val rootDir = getRootDir(context)
        // Fails silently while any subdirectory or file remains, so callers must delete the
        // contents first.
        rootDir.delete()
    }

    /**
     * Unlike the video and image prefixes, this one has no trailing underscore or timestamp.
     */
    private const val AUDIO_PREFIX = "studio_msg_audio"
    private const val AUDIO_SUFFIX = ".aac"
    private const val VIDEO_PREFIX = "studio_msg_video_"
    private const val PICTURE_SUFFIX = ".jpg"
    private const val VIDEO_SUFFIX = ".mp4"
    private const val PICTURE_PREFIX = "studio_msg_image_"
}
