package module

import android.content.Context

/** Hilt's application-context module: the app's context, which the graph reads as context and as b. */
class AppModule(@JvmField val context: Context) {
    val b: Context get() = context
}
