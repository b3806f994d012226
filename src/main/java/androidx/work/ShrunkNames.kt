package androidx.work

import android.net.Uri

/**
 * The shrunk build's content-URI triggers of a work request: the set a of its triggers.
 */
class e_2 {
    @JvmField
    val a = mutableSetOf<d_2>()
}

/**
 * One content-URI trigger: the URI, and whether changes below it count too.
 */
data class d_2(val uri: Uri, val triggeredForDescendants: Boolean)
