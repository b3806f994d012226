/*
 * Schedules IMA ad breaks for the player. Breaks are queued, taken one at a time into
 * currentAdBreak, and then started through their AdsManager, held until playback reaches a cue
 * point, or discarded. processNextAdBreak, checkAdBreak, discardAdBreak and finishAdBreak call one
 * another. currentAdBreak is the shared slot that must be null before the next queued break is
 * taken. Loading is raised in the store while a break is prepared and lowered by finishAdBreak
 * once nothing is pending, while per-break collector jobs run in a named scope that release
 * cancels.
 */
package ads.ima

import I7.O_2
import I7.e_2
import I7.t0_2
import ads.bridge.AdPlayerWrapper
import ads.model.ImaAdBreak
import ads.playback.AdBreakItem
import ads.playback.AdConfig
import ads.playback.AdItemState
import ads.playback.AdsEventListener
import ads.playback.AdsProvider
import ads.util.isFinished
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.callbacks.AdPlaybackCallback
import app.config.AdErrorCode
import app.events.EventEmitter2
import app.mpeg.CastStateHolder
import app.player5.createNamedScope
import app.scope.CoroutineScope
import app.seek.seekAndWait
import app.store.PlaybackContext
import app.store.PlaybackLoading
import app.store.signalLoadingEnded
import app.store.signalLoadingStarted
import app.util.isAdStateBlocking
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import app.collect.PlayerControls
import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import playback.AdaptationSet
import playback.TimeService

/**
 * Acts as both the provider side of the ad pipeline (queueing, play, pause, skip, release) and the
 * listener side (view group changes).
 */
internal class ImaAdsController2(
   val adsContext: AdPlayerWrapper,
   val store: PlaybackContext,
   coroutineScope: CoroutineScope,
   val eventEmitter: EventEmitter2,
   val playerConfig: PlayerConfig,
   val adConfig: AdConfig,
   val timeService: TimeService,
   val playbackTimeProvider: AdaptationSet,
   val playbackService: PlayerControls,
   val castState: CastStateHolder,
   val adEventRelayProvider: ImaAdEventRelayProvider,
   val adsComponentsProvider: ImaAdsComponentsProvider
) : AdsProvider, AdsEventListener {
   
   /**
    * Holds the break now being handled. processNextAdBreak only dequeues while this is null, and
    * every path that finishes or drops a break clears it so the queue can advance.
    */
   var currentAdBreak: AdBreakItem? = null
   var activeAdBreakRecord: ActiveAdBreakRecord? = null
   var adBreakPlayback: ActiveAdBreakRecord? = null
   var disposed = false
   var adBreakStarted = false
   /**
    * Set only by release.
    */
   var released = false
   /**
    * Gates the manager's own discardAdBreak call in discardCurrent, and the cast state reset and
    * e_2 event in discardAdBreak.
    */
   var adViewGroupAttached = false
   /**
    * Set in checkAdBreak when a cue point has been passed and the break was not deferred, and it
    * counts toward hasPendingWork.
    */
   var adBreakPlaying = false
   
   val scope = coroutineScope.createNamedScope("ImaPlayer")
   
   val mainHandler = Handler(Looper.getMainLooper())
   
   /**
    * Thread-safe FIFO of waiting breaks: enqueueAdBreak adds to it and processNextAdBreak polls
    * from it.
    */
   val adBreakQueue = LinkedBlockingQueue<AdBreakItem>()
   
   /**
    * When false, the next discardAdBreak does not advance the queue and only resets this to true,
    * so one break can be discarded without starting the following one.
    */
   var advancing = true
   
   /**
    * Keeps one entry per break, so each break's collector jobs are launched only once.
    */
   val vmapStatusMap = LinkedHashMap<AdBreakItem, VmapStatus>()
   
   /**
    * A break for which this returns false is dropped in checkAdBreak.
    */
   val adCuePointFilter = playerConfig.e.e::shouldPlayAdBreak
   
   val vmapStatusListener = VmapStatusListener(this)
   
   /**
    * The Play and PlaybackFinished subscriptions use the same method references that release later
    * passes to off.
    */
   init {
      eventEmitter.on(PlayerEvent.Play::class, this::onPlay)
      
      eventEmitter.on(PlayerEvent.PlaybackFinished::class, this::onPlaybackFinished)
      
      scope.launch { ImaPlayerInitJob(this@ImaAdsController2) }
   }
   
   /**
    * True while a break is playing, one is held in currentAdBreak, or more are queued. When it is
    * false, checkAdBreak and discardAdBreak call finishAdBreak to end loading.
    */
   override val hasPendingWork: Boolean
      get() = (adBreakPlaying || currentAdBreak != null || adBreakQueue.isNotEmpty())
   
   /**
    * Finished breaks are ignored. LOADED breaks get their collectors started before queueing, and
    * other breaks get them when dequeued, because initVmapStatus ignores repeats.
    */
   override fun enqueueAdBreak(record: AdBreakItem) {
      if (record.state.isFinished()) {
         return
      }
      if (record.state == AdItemState.LOADED) {
         initVmapStatus(record)
      }
      adBreakQueue.add(record)
      processNextAdBreak()
   }
   
   /**
    * Decides what happens to currentAdBreak. A rejected adBreak is dropped. The break is started
    * at once if its manager has an empty cue point list or it was in progress. Otherwise its cue
    * points are compared with the playhead. A null adBreak skips the filter, and force signals
    * loading first for the start-at-once cases.
    */
   fun checkAdBreak(adBreak: ImaAdBreak?, force: Boolean) {
      if (adBreak != null && !adCuePointFilter(adBreak)) {
         discardCurrent()
         currentAdBreak = null
         processNextAdBreak()
      } else {
         if (force && (isNoCuePoints(
               getAdsManager(
                  adItem = currentAdBreak
               )
            ) || currentAdBreak?.inProgress == true)) {
            store.dispatch(PlaybackLoading(true))
            signalLoadingStarted(store, eventEmitter, false)
         }
         val adItem = currentAdBreak
         if (adItem != null) {
            val manager = getAdsManager(
               adItem = adItem
            )
            if (manager != null && isNoCuePoints(manager)) {
               startAdBreak(adItem)
            } else if (adItem.inProgress) {
               adItem.updateInProgress(false)
               startAdBreak(adItem)
            } else {
               // Example: with the playhead at 30.0 and cue points [0, 60], the 0 cue is <= 30, so
               // the break counts as reached. With [60] alone it does not, and the break is
               // dropped so the queue moves on.
               val playbackPosition = (store.getPlaybackState().playheadTime.flow.value as Number).toDouble()
               val duration = timeService.getDuration()
               val safeAdBreakDuration = if (duration != -1.0) duration else null
               val breakDuration = safeAdBreakDuration ?: 0.0
               var cuePointReached = false
               val cuePoints = getAdsManager(adItem)?.adCuePoints
               if (cuePoints != null) {
                  for (cuePoint in cuePoints) {
                     // Negative cue points are placed at the content duration.
                     val cue = if (cuePoint < 0f) breakDuration.toFloat() else cuePoint
                     if (cue <= playbackPosition) {
                        cuePointReached = true
                        break
                     }
                  }
               }
               // A reached cue point clears currentAdBreak without starting the break here.
               // adBreakPlaying is set unless the break was deferred, and the deferred flag is
               // consumed.
               if (cuePointReached) {
                  adBreakPlaying = !adItem.deferred
                  adItem.deferred = false
                  currentAdBreak = null
               } else {
                  currentAdBreak = null
                  processNextAdBreak()
               }
            }
         }
      }
      
      // Runs on every path, including the filtered one, so loading ends once nothing is left.
      if (!hasPendingWork) {
         finishAdBreak()
      }
   }
   
   /**
    * Seeks to the current break's scheduled time, offset by the item's seekOffset in seconds (zero
    * if absent). Then it clears the break, resets the cast state if the view group was attached,
    * and notifies adsContext. Unless advancing was turned off, it moves on to the next break.
    */
   fun discardAdBreak() {
      currentAdBreak?.let { adBreak ->
         seekAndWait(
            playbackService,
            store,
            playbackTimeProvider,
            adBreak.resolveScheduleTime(timeService.getDuration()),
            adBreak.adItem.seekOffset?.toDuration(DurationUnit.SECONDS) ?: Duration.ZERO,
            AdPlaybackCallback(this, 7)
         )
      }
      
      // Captured before clearing, so the emitted e_2 event can still carry the ended break.
      val endedAdBreak = currentAdBreak?.adBreak
      currentAdBreak?.adBreak = null
      currentAdBreak = null
      if (adViewGroupAttached) {
         adViewGroupAttached = false
         // Under the castState lock, the check and the reset to None happen as one step, so e_2 is
         // emitted only when the state actually changes.
         synchronized(castState) {
            if (castState.state as ImaAdState != ImaAdState.None) {
               castState.state = ImaAdState.None
               (castState.eventEmitter as EventEmitter2).emit(e_2(endedAdBreak))
            }
         }
      }
      
      adsContext.notifyAdBreakEnded()
      if (advancing) {
         processNextAdBreak()
         if (!hasPendingWork) {
            finishAdBreak()
         }
      } else {
         advancing = true
      }
   }
   
   /**
    * A break loaded with an ad view group must still have one, and a break loaded without one must
    * still have none. A mismatch either way discards it and reports AdDiscarded, but
    * currentAdBreak itself is not cleared here.
    */
   override fun onAdViewGroupChanged(adSurface: ViewGroup?) {
      currentAdBreak?.let {
         if ((it.hasAdViewGroup && adSurface == null) || (!it.hasAdViewGroup && adSurface != null)) {
            discardCurrent()
            eventEmitter.emit(t0_2(AdErrorCode.AdDiscarded,
               "Discarding current ad because the ad view group changed since the ad was loaded."))
            return
         }
      }
   }
   
   /**
    * The lookup runs under the provider's lock. A null item, or a break with no registered
    * manager, yields null.
    */
   fun getAdsManager(adItem: AdBreakItem?): AdsManager? = adItem?.let { synchronized(adsComponentsProvider) { adsComponentsProvider.adsManagers[adItem] as AdsManager? } }
   
   /**
    * A manager with an empty cue point list is destroyed. Otherwise the in-progress flag is
    * cleared, and the manager's discardAdBreak runs only if the view group is attached. A current
    * linear ad is cleared either way, and nothing happens when no manager is registered.
    */
   fun discardCurrent() {
      currentAdBreak?.let { adItem ->
         getAdsManager(adItem)?.let { adsManager ->
            if (isNoCuePoints(adsManager)) {
               adsManager.destroy()
            } else {
               if (adViewGroupAttached) {
                  adsManager.discardAdBreak()
               }
               adItem.updateInProgress(false)
            }
            adItem.currentAd?.let {
               if (it.isLinear) {
                  adItem.currentAd = null
               }
            }
            eventEmitter.emit(O_2("The IMA ad break ${adItem.adItem} was discarded."))
         }
      }
   }
   
   /**
    * pause and play act only on the current break's manager and do nothing when none is held.
    */
   override fun pause() {
      getAdsManager(currentAdBreak)?.pause()
   }
   
   override fun play() {
      getAdsManager(currentAdBreak)?.resume()
   }
   
   /**
    * Cancels the scope holding every collector and player job. Then it marks the current break and
    * every queued break DESTROYED and unregisters the active record.
    */
   override fun release() {
      released = true
      eventEmitter.off(this::onPlay)
      eventEmitter.off(this::onPlaybackFinished)
      scope.cancel()
      currentAdBreak?.updateState(AdItemState.DESTROYED)
      
      // poll can still return null if another thread takes the item between peek and poll, which
      // is why the safe call is used.
      while (adBreakQueue.peek() != null) {
         val adBreak = adBreakQueue.poll()
         adBreak?.updateState(AdItemState.DESTROYED)
      }
      
      activeAdBreakRecord?.let {
         adsContext.unregister(it)
      }
   }
   
   /**
    * After the manager skips, a linear current ad is cleared, while a non-linear one remains.
    */
   override fun skip() {
      currentAdBreak?.let { adItem ->
         getAdsManager(adItem)?.let {
            it.skip()
            if (adItem.currentAd?.isLinear == true) {
               adItem.currentAd = null
            }
         }
      }
   }
   
   /**
    * Starts one error collector and one event collector on the break's relay, stores both jobs
    * under the break, and attaches the shared status listener.
    */
   fun initVmapStatus(adBreak: AdBreakItem) {
      if (vmapStatusMap.containsKey(key = adBreak)) {
         return
      }
      val eventRelay = adEventRelayProvider.provide(adBreak.adItem)
      vmapStatusMap[adBreak] = VmapStatus(
         listOf(
            scope.launch { AdErrorsCollectJob(eventRelay,  this@ImaAdsController2,
               adBreak).run() },
            scope.launch { AdEventsCollectJob(eventRelay,  this@ImaAdsController2,
               adBreak).run() }
         )
      )
      adBreak.statusListeners.add(vmapStatusListener)
   }
   
   /**
    * Nothing starts when the break has no manager. adBreakPlayback, if present, is pointed at this
    * break before the manager starts.
    */
   fun startAdBreak(adItem: AdBreakItem) {
      val manager = getAdsManager(
         adItem = adItem
      ) ?: return
      adBreakPlayback?.adBreakItem = adItem
      val startAds = Runnable { manager.start() }
      // The ads manager is started on the main thread.
      if (Looper.myLooper() == Looper.getMainLooper()) {
         startAds.run()
      } else {
         mainHandler.post(startAds)
      }
   }
   
   /**
    * Does nothing once adBreakStarted is set. Otherwise it lowers the loading flag in the store
    * and signals that loading has ended.
    */
   fun finishAdBreak() {
      if (adBreakStarted) {
         return
      }
      store.dispatch(PlaybackLoading(false))
      signalLoadingEnded(store, eventEmitter)
   }
   
   /**
    * Dequeues a break only when none is current. If the ad state is blocking and playerConfig.j.h
    * is set, the break is discarded and the next one tried. LOADED breaks go to checkAdBreak with
    * force. PLAYING or PAUSED breaks resume in an AdPlayerJob with loading signalled. COMPLETED or
    * DESTROYED breaks are skipped, recursing one level per skipped break.
    */
   fun processNextAdBreak() {
      if (currentAdBreak == null && adBreakQueue.peek() != null) {
         adBreakQueue.poll()?.let { nextAdBreak ->
            currentAdBreak = nextAdBreak
            initVmapStatus(nextAdBreak)
            if (store.getPlayerState().adState.flow.value.isAdStateBlocking() && playerConfig.j.h) {
               discardCurrent()
               currentAdBreak = null
               processNextAdBreak()
               return
            }
            
            when (nextAdBreak.state) {
               AdItemState.LOADED -> checkAdBreak(nextAdBreak.adBreak, true)
               AdItemState.PLAYING, AdItemState.PAUSED -> {
                  scope.launch { AdPlayerJob(nextAdBreak,  this@ImaAdsController2) }
                  store.dispatch(PlaybackLoading(true))
                  signalLoadingStarted(store, eventEmitter, false)
               }
               AdItemState.COMPLETED, AdItemState.DESTROYED -> {
                  currentAdBreak = null
                  processNextAdBreak()
               }
            }
         }
      }
   }
}
