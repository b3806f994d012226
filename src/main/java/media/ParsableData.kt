/*
 * Bytes read from a position onwards, as ScrTimestampReader reads a pack header: the position is a
 * field that the reader saves and restores.
 */
package media

class ParsableData {
    var data: ByteArray = ByteArray(0)
        private set

    @JvmField
    var position = 0

    private var limit = 0

    fun reset(data: ByteArray, limit: Int) {
        this.data = data
        this.limit = limit
        position = 0
    }

    fun bytesLeft(): Int = limit - position

    fun setPosition(position: Int) {
        require(position in 0..limit)
        this.position = position
    }

    fun readBytes(buffer: ByteArray, offset: Int, length: Int) {
        System.arraycopy(data, position, buffer, offset, length)
        position += length
    }
}
