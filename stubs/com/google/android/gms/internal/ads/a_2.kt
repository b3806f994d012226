/* Stand-in for a Play services ads string helper under its shrunk name: appends two parts and returns the text. */
package com.google.android.gms.internal.ads

object a_2 {
    @JvmStatic
    fun g(builder: StringBuilder, first: String, second: String): String = builder.append(first).append(second).toString()
}
