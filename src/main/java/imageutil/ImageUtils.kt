package imageutil

import android.graphics.BitmapFactory
import java.io.File

object ImageUtils {
    /** The width and height of the image in file, or null when it can't be read. */
    @JvmStatic
    fun getImageSize(file: File): Pair<Int, Int>? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        return if (options.outWidth > 0 && options.outHeight > 0) options.outWidth to options.outHeight else null
    }
}
