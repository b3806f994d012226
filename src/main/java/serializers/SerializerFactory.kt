/*
 * Hands out kotlinx serializers by number. Each instance is built with an index, and every invoke
 * call constructs and returns a new serializer chosen for that index. Callers receive Any and must
 * cast it to the serializer type they expect for that index.
 */
@file:[Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") OptIn(kotlinx.serialization.InternalSerializationApi::class)]
package serializers

import android.net.Uri
import callbacks.ActionCallback
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceNetworkConfig
import com.bitmovin.player.api.vr.VrConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

internal class SerializerFactory(private val index: Int) : ActionCallback {
    override fun invoke(): Any {
        // Indices act as positional contracts, so renumbering a branch changes what every caller
        // holding that index receives. Any index outside 0 to 28, negatives included, gets the
        // SourceNetworkConfig serializer from the else branch.
        return when(index) {
            // Several indices yield equal serializers: 0 and 1; 7 and 18; 9, 25 and 26; and 16 and
            // 19.
            0 -> ListSerializer(ContextualSerializer(MediaTrackRole::class, null, emptyArray()))
            1 -> ListSerializer(ContextualSerializer(MediaTrackRole::class, null, emptyArray()))
            2 -> ListSerializer(ChannelSerializer)
            3 -> ListSerializer(ProgramSerializer)
            // A contextual serializer with a null fallback resolves only if its class is
            // registered in the SerializersModule of the format in use; otherwise serialization
            // throws.
            4 -> ContextualSerializer(Uri::class, null, emptyArray())
            // The polymorphic fallback applies when nothing is registered contextually for z7.a_2,
            // and in that case each item carries a type discriminator.
            5 -> ListSerializer(ContextualSerializer(z7.a_2::class, PolymorphicSerializer(z7.a_2::class), emptyArray()))
            6 -> ContextualSerializer(B7.c_2::class, null, emptyArray())
            // Constants are written by name and read back by matching that name, so renaming a
            // MediaFileDeliveryType constant breaks reading of output written earlier.
            7 -> ArraySerializer(String::class, String.serializer())
            8 -> ListSerializer(ContextualSerializer(B7.c_2::class, null, emptyArray()))
            9 -> ListSerializer(String.serializer())
            10 -> ContextualSerializer(Advertiser::class, null, emptyArray())
            11 -> ContextualSerializer(B7.e_2::class, null, emptyArray())
            12 -> createSimpleEnumSerializer("com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType", MediaFileDeliveryType.values())
            13 -> ContextualSerializer(B7.a_2::class, null, emptyArray())
            14 -> ContextualSerializer(B7.b_2::class, null, emptyArray())
            15 -> ContextualSerializer(SourceConfig::class, null, emptyArray())
            // The elements are polymorphic, so the concrete class of each array item must be
            // registered as a subclass of T7.g_2.
            16 -> ArraySerializer(T7.g_2::class, PolymorphicSerializer(T7.g_2::class))
            17 -> AdSourceType.serializer()
            18 -> ArraySerializer(String::class, String.serializer())
            19 -> ArraySerializer(T7.g_2::class, PolymorphicSerializer(T7.g_2::class))
            // The nullable fallback is cast to the non-null type only to fit
            // ContextualSerializer's parameter; it still reads and writes null.
            20 -> ContextualSerializer(
                z7.e_2::class,
                PolymorphicSerializer(z7.e_2::class).nullable as KSerializer<z7.e_2>,
                emptyArray()
            )
            21 -> ContextualSerializer(z7.m::class, null, emptyArray())
            22 -> ListSerializer(ContextualSerializer(SubtitleTrack::class, null, emptyArray()))
            23 -> ContextualSerializer(ThumbnailTrack::class, null, emptyArray())
            24 -> ContextualSerializer(VrConfig::class, null, emptyArray())
            25 -> ListSerializer(String.serializer())
            26 -> ListSerializer(String.serializer())
            27 -> collections.G_2(String.serializer(), String.serializer(), 1)
            28 -> ContextualSerializer(SourceLiveConfig::class, null, emptyArray())
            else -> ContextualSerializer(SourceNetworkConfig::class, null, emptyArray())
        }
    }
}
