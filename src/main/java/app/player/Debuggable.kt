package app.player

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * True for a build marked debuggable in its manifest.
 */
fun isDebuggable(context: Context): Boolean =
    context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
