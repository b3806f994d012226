/* ktor-io's reads from a buffer and its text decoding of an input, called as ComposeUtils calls them. */
package buffers

import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.core.Buffer
import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.readFully
import java.nio.charset.CharsetDecoder

object BufferIo {
    @JvmStatic
    fun readFully(buffer: Buffer, destination: ByteArray, offset: Int, length: Int) =
        buffer.readFully(destination, offset, length)

    @JvmStatic
    fun decode(decoder: CharsetDecoder, input: Input, max: Int): String = decoder.decode(input, max)
}
