package app.di

import android.content.Context
import android.content.ContextWrapper

/**
 * The application context, made once per process and handed on wherever the graph needs the
 * app's context.
 */
class SessionHolder private constructor(base: Context) : ContextWrapper(base) {
    companion object {
        @Volatile
        private var instance: SessionHolder? = null

        @JvmStatic
        fun getInstance(context: () -> Context): SessionHolder =
            instance ?: synchronized(this) {
                instance ?: SessionHolder(context().applicationContext ?: context()).also { instance = it }
            }
    }
}
