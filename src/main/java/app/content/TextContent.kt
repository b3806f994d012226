/*
 * Holds text as bytes encoded once at construction in the charset named by the content type,
 * falling back to UTF-8 when none is given, so contentLength and bytes always report that same
 * array; toString shows at most the first 30 characters.
 */
package app.content

import charsetutil.encodeToBytes
import contenttypes.charsetOf
import http.ContentType
import http.StatusCode

class TextContent(
    val text: String,
    override val contentType: ContentType,
) : ByteContent() {
    override val status: StatusCode? = null
    val encoded: ByteArray

    init {
        val charset = contentType.charsetOf() ?: Charsets.UTF_8
        encoded = if (charset == Charsets.UTF_8) {
            text.encodeToByteArray()
        } else {
            charset.newEncoder().encodeToBytes(text, text.length)
        }
    }

    override val contentLength: Long?
        get() = encoded.size.toLong()

    override fun bytes(): ByteArray = encoded

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
