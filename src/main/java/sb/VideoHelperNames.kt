package sb

import android.content.Context
import android.content.res.Resources
import androidx.core.graphics.TypefaceCompatUtil
import java.io.File

/** AndroidX core's TypefaceCompatUtil under its shrunk name. */
object f_2 {
    /** A new temporary file in the cache directory, or null. */
    @JvmStatic
    fun j(context: Context?): File? = context?.let { TypefaceCompatUtil.getTempFile(it) }

    /** Copies the raw resource into the file; false when it fails. */
    @JvmStatic
    fun f(file: File, resources: Resources?, id: Int): Boolean = resources != null && TypefaceCompatUtil.copyToFile(file, resources, id)
}
