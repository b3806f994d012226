/*
 * Adapts a single target object to many callback interfaces: each callback casts target to the
 * type it needs and forwards the call to a helper or method of that type. kind matters only in
 * execute, processEvent, run and onDownloadFinished, and every other method ignores it. A target
 * whose type does not match the invoked callback fails with ClassCastException, so the pairing of
 * target and callback is fixed by whoever constructs the adapter.
 */
package app.collect

import androidx.activity.result.ActivityResult
import androidx.media3.common.a_2
import app.bytes.ParsableBytes
import app.cache.ProgressCallback
import app.callback.Callback
import app.captions.CaptionOutput
import app.captions.SeiReader
import app.codec.CodecInfo
import app.codec.CodecMimeTypes
import app.codec.CodecScoreProvider
import app.credentials.SuccessHandler
import app.deficiency.DeficiencyListener
import app.download.MediaDownloader
import app.event.EventEmitter2
import app.event.EventListener2
import app.events.PlayerDownloadFinishedEvent
import app.events.SourceDownloadFinishedEvent
import app.events.WarningEvent
import app.handler.ResultHandler
import app.hls.HlsDataSourceProvider
import app.holder.OutputHolder
import app.loading.LoadErrorPolicy
import app.logging.EventLogger
import app.media.StreamComponent
import app.media.StreamComponentOptions
import app.network.HttpRequestResult
import app.report.ReportEvent
import app.result.ResultCallback
import app.sei.SeiMessageConsumer
import app.sourcing.HlsDataSourceConfig
import app.sourcing.SourceWarningReporter
import app.store.StoreRequest
import app.tracker.DualPlaylistTracker
import app.tracking.PlaylistParserFactory
import app.tracking.PlaylistTracker
import app.tracking.PlaylistTrackerFactory
import app.upstream.TypedDataSourceFactory
import app.warning.WarningType
import bo.app.jy
import com.braze.models.cards.ICardListener
import com.brightcove.player.controller.VideoPlaybackController
import com.brightcove.player.event.Event
import com.brightcove.player.event.RegisteringEventEmitter
import com.brightcove.player.store.BaseStore
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.SentryLevel
import okhttp3.Call
import okhttp3.EventListener

// One shared callback type; [kind] selects the behaviour where a method serves several callbacks.
class CallbackAdapter(val target: Any, val kind: Int) : ScopeCallback, ICardListener, ProgressCallback,
    CodecScoreProvider<CodecInfo>, SeiMessageConsumer, OnCompleteListener<Any?>, EventListener.Factory,
    ResultCallback<ActivityResult>, OnSuccessListener<Any?>, PlaylistTrackerFactory, DeficiencyListener,
    com.brightcove.player.event.EventListener, Callback, SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Fixes kind at 10, which none of the kind switches name, so execute, processEvent, run and
     * onDownloadFinished all take their else branches.
     */
    constructor(component: StreamComponent, options: StreamComponentOptions) : this(component, 10)

    override fun create(call: Call): EventListener {
        // Hands back the same listener for every call, so that one listener sees events from all
        // calls made through this factory.
        return target as EventListener
    }

    override fun apply(input: Any?): Any? {
        return BaseStore.a(target as BaseStore, input as StoreRequest)
    }

    override fun createPlaylistTracker(
        dataSourceFactory: HlsDataSourceProvider,
        loadErrorHandlingPolicy: LoadErrorPolicy,
        playlistParserFactory: PlaylistParserFactory
    ): PlaylistTracker {
        val config = target as HlsDataSourceConfig
        val primaryFactory = TypedDataSourceFactory(config.primaryDataSourceFactory, 4)
        // The secondary factory must be set, because a null one throws NullPointerException before
        // any tracker is built. Both factories get the same type code 4.
        val secondaryFactory = TypedDataSourceFactory(config.secondaryDataSourceFactory!!, 4)
        return DualPlaylistTracker(primaryFactory, secondaryFactory, loadErrorHandlingPolicy, playlistParserFactory)
    }

    override fun onResult(result: ActivityResult) {
        (target as ResultHandler).invoke(result)
    }

    override fun onWarning(code: WarningType?, message: String) {
        (target as SourceWarningReporter).sourceEventEmitter.dispatch(WarningEvent(code, message))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSeiMessage(presentationTimeUs: Long, seiBuffer: ParsableBytes) {
        SeiReader.consume(presentationTimeUs, seiBuffer, (target as OutputHolder).outputs as Array<CaptionOutput>)
    }

    /**
     * Runs as the guarded critical section: kind 27 cleans the event store, 28 loads client
     * metrics, and any other kind runs the uploader helper. The result is returned to the guard.
     */
    override fun execute(): Any? {
        return when (kind) {
            27 -> (target as EventStore).cleanUp()
            28 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> Uploader.c(target as Uploader)
        }
    }

    /**
     * Scores 1 only when the codec's MIME type equals the value read as sampleMimeType or its
     * alternative and both capability checks pass. Any miss scores 0, so a matching type whose
     * check fails still gives 0.
     */
    override fun getScore(codecInfo: CodecInfo): Int {
        val format = target as a_2
        val sampleMimeType = format.o
        val mimeType = codecInfo.mimeType
        val mimeTypeMatches = mimeType == sampleMimeType || mimeType == CodecMimeTypes.alternativeMimeType(format)
        return if (mimeTypeMatches && codecInfo.checkFormat(format, false) && codecInfo.canHandle(format)) 1 else 0
    }

    override fun onComplete(task: Task<Any?>) {
        jy.a(target as jy, task)
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val listener = (target as MediaDownloader).progressListener
        // A missing listener drops the update. Percent is bytesCached * 100 / requestLength, so 50
        // of 200 bytes gives 25.0, and a length of -1 or 0 gives -1 instead of dividing by it.
        listener?.onProgress(
            requestLength,
            bytesCached,
            if (requestLength != -1L && requestLength != 0L) bytesCached * 100f / requestLength else -1f
        )
    }

    override fun onSuccess(result: Any?) {
        (target as SuccessHandler).invoke(result)
    }

    /**
     * Kind 22 logs the event, 24 passes it to the playback controller helper, and any other kind
     * passes it to the emitter helper.
     */
    override fun processEvent(event: Event) {
        when (kind) {
            22 -> EventLogger.handleEvent(target as EventLogger, event)
            24 -> VideoPlaybackController.a(target as VideoPlaybackController, event)
            else -> RegisteringEventEmitter.a(target as RegisteringEventEmitter, event)
        }
    }

    /**
     * Kind 1 only sets the scope level from target. Other kinds copy a tag and an extra from the
     * report attributes and force ERROR level.
     */
    override fun run(scope: IScope) {
        when (kind) {
            1 -> scope.setLevel(target as SentryLevel)
            else -> {
                val attributes = (target as ReportEvent).attributes
                // Null attributes or missing keys fall back to a tag named tag and an extra named
                // extra, both with empty values. A present value that is not a String throws
                // ClassCastException.
                val tagName = attributes?.get("tag_name") as String? ?: "tag"
                val tagValue = attributes?.get("tag_value") as String? ?: ""
                scope.setTag(tagName, tagValue)
                val extraName = attributes?.get("extra_name") as String? ?: "extra"
                val extraValue = attributes?.get("extra_value") as String? ?: ""
                scope.setExtra(extraName, extraValue)
                scope.setLevel(SentryLevel.ERROR)
            }
        }
    }

    /**
     * Both branches build the same fields. Kind 20 emits a player-level event on an emitter, and
     * any other kind dispatches a source-level event on a listener.
     */
    fun onDownloadFinished(result: HttpRequestResult) {
        when (kind) {
            20 -> {
                val type = result.type
                val url = result.url
                val lastRedirectLocation = result.lastRedirectLocation
                // A redirect that ends at the requested URL is reported as no redirect.
                val redirectLocation = if (lastRedirectLocation == url) null else lastRedirectLocation
                // Divides the time span by 1000, so start 1000 and end 3500 give 2.5.
                val downloadTime = (result.endTime - result.startTime) / 1000.0
                val httpStatus = result.httpStatus
                val size = result.size
                val success = result.isSuccess
                val event = PlayerDownloadFinishedEvent(type, url, redirectLocation, downloadTime, httpStatus, size, success)
                (target as EventEmitter2).emit(event)
            }
            else -> {
                val type = result.type
                val url = result.url
                val lastRedirectLocation = result.lastRedirectLocation
                val redirectLocation = if (lastRedirectLocation == url) null else lastRedirectLocation
                val downloadTime = (result.endTime - result.startTime) / 1000.0
                val httpStatus = result.httpStatus
                val size = result.size
                val success = result.isSuccess
                val event = SourceDownloadFinishedEvent(type, url, redirectLocation, downloadTime, httpStatus, size, success)
                (target as EventListener2).dispatch(event)
            }
        }
    }
}
