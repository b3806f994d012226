/*
 * The JSON form of a thumbnail track (url, optional id and default flag) that
 * ThumbnailTrackSurrogateSerializer reads and writes; built from what was read, with a bit per
 * field read (url is required).
 */
@file:[Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") OptIn(kotlinx.serialization.InternalSerializationApi::class)]

package serializers

import kotlinx.serialization.internal.throwMissingFieldException

internal class ThumbnailTrackSurrogate(seen: Int, val url: String?, val id: String?, val isDefault: Boolean?) {
    init {
        if (seen and 0b1 == 0) throwMissingFieldException(seen, 0b1, ThumbnailTrackSurrogateSerializer.descriptor)
    }
}
