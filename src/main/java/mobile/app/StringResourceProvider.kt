package mobile.app

import android.content.Context
import androidx.annotation.StringRes

/**
 * Reads the app's strings for code that holds no context of its own.
 */
class StringResourceProvider(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}
