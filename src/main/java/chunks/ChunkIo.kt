@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/* ktor-io's walk over an input's chunks (head by head) and its shared empty array, called as ComposeUtils calls them. */
package chunks

import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.core.internal.EmptyByteArray
import io.ktor.utils.io.core.internal.completeReadHead
import io.ktor.utils.io.core.internal.prepareReadFirstHead
import io.ktor.utils.io.core.internal.prepareReadNextHead

object ChunkIo {
    @JvmField
    val EMPTY: ByteArray = EmptyByteArray

    @JvmStatic
    fun prepareReadFirstHead(input: Input, minSize: Int): ChunkBuffer? = input.prepareReadFirstHead(minSize)

    @JvmStatic
    fun prepareReadNextHead(input: Input, current: ChunkBuffer): ChunkBuffer? = input.prepareReadNextHead(current)

    @JvmStatic
    fun completeReadHead(input: Input, current: ChunkBuffer) = input.completeReadHead(current)
}
