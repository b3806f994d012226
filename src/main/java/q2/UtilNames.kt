/*
 * Shrunk names of media3's utilities as the player SDK's PlayerImpl uses them: microseconds to
 * milliseconds, and a reference resolved against a base URI.
 */
package q2

object x_2 {
    fun f0(timeUs: Long): Long = androidx.media3.common.util.Util.usToMs(timeUs)

    /** The display's current mode size (getCurrentDisplayModeSize), as ThunkSupplier reads it. */
    fun y(context: android.content.Context): android.graphics.Point = androidx.media3.common.util.Util.getCurrentDisplayModeSize(context)
}

object b_2 {
    /** media3's Assertions.checkArgument. */
    fun b(expression: Boolean) = androidx.media3.common.util.Assertions.checkArgument(expression)

    fun x(baseUri: String?, referenceUri: String?): String = androidx.media3.common.util.UriUtil.resolve(baseUri, referenceUri)
}
