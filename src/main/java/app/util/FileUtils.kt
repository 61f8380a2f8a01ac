package app.util

import java.io.File

object FileUtils {
    /** Writes [bytes] to [file] (replacing it), creating its folder when missing. */
    @JvmStatic
    fun writeBytes(file: File, bytes: ByteArray) {
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }
}
