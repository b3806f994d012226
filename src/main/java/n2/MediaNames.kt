/*
 * Shrunk names of media3's common classes as the player SDK's PlayerImpl uses them: a timeline
 * period and the MIME-type check of image tracks.
 */
package n2

typealias K_2 = androidx.media3.common.Timeline.Period

object B_2 {
    fun m(mimeType: String?): Boolean = androidx.media3.common.MimeTypes.isImage(mimeType)
}
