/*
 * Acts as one zero-argument function whose behaviour is chosen by kind and applied to a target
 * whose expected type depends on that kind. Each branch casts target, so pairing a kind with the
 * wrong target fails with ClassCastException when invoked. Results are returned as Any?, and
 * branches that only cause a side effect return Unit. Any kind outside 0 to 16 falls through to
 * the display size branch.
 */
package playback.metadata.emsg

import Tf.J_2
import ads.client.ClientAdHandler
import ads.player.AdPlayerHandler
import ads.scheduler.AdScheduleState
import ads.scheduler.ScheduledAdHandler
import android.content.Context
import android.provider.Settings
import com.bitmovin.player.api.event.InfoEvent
import component.ComponentReference
import device.DeviceIdProvider
import dispatch.DispatcherProvider
import holder.ValueHolder
import idgen.IdGenerator
import offline.OfflineContentHandler
import offline.util.getContentFolder
import q2.x_2
import source.SourceLookup
import source.SourceWorker
import source.SourceWorkerTask
import storage.StorageFactory
import timeline.TimelineTracker
import util.DisplaySize
import util.DisplaySizeProvider
import java.io.File

internal class ThunkSupplier constructor(private val target: Any, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Returns the current time held by the listener's store as a Double.
                return ((target as SourceListener).store.getPlaybackState().currentTime.state.value as Number).toDouble()
            }
            1 -> {
                return target
            }
            2 -> {
                // Finds the id directly before lookup.sourceId in the ordered id list, because
                // zipWithNext yields a predecessor only for the matching pair. For ids [x, y, z]
                // and sourceId z the result is y, while the first id or an absent id gives null.
                val lookup = target as SourceLookup
                // Id of the source that directly precedes the looked-up source
                val previousSourceId = lookup.playbackContext.getPlaybackState().sourceIds.state.value
                    .zipWithNext { previous, next ->
                        if (next == lookup.sourceId) previous else null
                    }
                    .firstOrNull { it != null }
                return previousSourceId?.let {
                    // A preceding source without an attachment throws IllegalStateException
                    // instead of returning null.
                    val attachment = lookup.sourceRegistry.getSource(it).attachment
                        ?: error("The source is not attached to any player")
                    attachment.mediaSourceHolder.get()
                }
            }
            3 -> {
                val worker = (target as ValueHolder).value as SourceWorker
                // Hands a new SourceWorkerTask for the worker to J_2.B together with the worker's
                // scope.
                J_2.B(worker.scope, null, null, SourceWorkerTask(worker, null), 3)
                return Unit
            }
            // Kinds 4, 7 and 11 emit the same info event, each from a different ad handler type.
            4 -> {
                (target as ClientAdHandler).eventEmitter.emitEvent(InfoEvent("Applied ad content duration replacement."))
                return Unit
            }
            5 -> {
                return listOf(target)
            }
            6 -> {
                // Reads the secure android_id setting through the provider's context, and the
                // result may be null.
                return Settings.Secure.getString(((target as DeviceIdProvider).context as Context).contentResolver, "android_id")
            }
            7 -> {
                (target as ScheduledAdHandler).eventEmitter.emitEvent(InfoEvent("Applied ad content duration replacement."))
                return Unit
            }
            8 -> {
                return AdScheduleState()
            }
            9 -> {
                // Kinds 9 and 10 return an iterator over an array or an Iterable target.
                return (target as Array<*>).iterator()
            }
            10 -> {
                return (target as Iterable<*>).iterator()
            }

            11 -> {
                (target as AdPlayerHandler).eventEmitter.emitEvent(InfoEvent("Applied ad content duration replacement."))
                return Unit
            }
            12 -> {
                val handler = target as OfflineContentHandler
                // The storage file is named data and sits inside the offline content folder.
                val file = File(getContentFolder(handler.offlineContent), "data")
                return StorageFactory.create(handler.configuration, file)
            }
            13 -> {
                return (target as ComponentReference).component
            }
            14 -> {
                return (target as TimelineTracker).current() != null
            }
            15 -> {
                val provider = target as DispatcherProvider
                return provider.dispatcherFactory.create(provider.exoPlayer.playbackLooper, "ExoPlayer playback thread dispatcher")
            }
            16 -> {
                val generator = target as IdGenerator
                // Post-increment returns the current id as text and then advances the counter, so
                // a counter at 5 returns "5" and is left at 6.
                return (generator.nextId++).toString()
            }
            else -> {
                // Builds a DisplaySize from the x and y of the point that x_2.y returns for the
                // provider's context.
                val point = x_2.y((target as DisplaySizeProvider).context)
                return DisplaySize(point.x, point.y)
            }
        }
    }
}
