package group.flowbird.mpp.utils

import java.io.File

object FileUtils {

    /**
     * The file of that name in the directory, created empty when it does not exist yet (with the
     * directory).
     */
    @JvmStatic
    fun createFileIfNeeded(directory: File, fileName: String): File {
        if (!directory.exists()) directory.mkdirs()
        return File(directory, fileName).also { if (!it.exists()) it.createNewFile() }
    }
}
