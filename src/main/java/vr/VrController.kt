/*
 * Keeps the VR renderer tied to the active source while the controller lives. Construction links
 * the orientation store to the source provider, subscribes to playlist transitions, and copies the
 * active source's config and stereo flag onto the current renderer. It also installs a kind-0
 * VrCallbackAdapter, so later renderer swaps move the config and playlistListener automatically.
 * dispose undoes each of these steps and then sets disposed.
 */
package vr

import event.EventEmitter
import app.lifecycle.Disposable as FunctionAdapter
import orientation.ContextStore
import playerevent.PlaylistTransitionEvent
import renderimpl.DefaultRenderer
import source.ActionFunction
import app.collect.SourceController
import app.collect.SourceProvider
import vrapi.SubtitleRenderer

class VrController(
    private val eventEmitter: EventEmitter,
    val sourceProvider: SourceProvider,
    private val orientationHandler: ContextStore,
    private val vrApi: SubtitleRenderer,
    private val vrRendererHolder: VrRendererHolder,
) : FunctionAdapter {
    val playlistListener = VrRendererListener(this);

    init {
        this.orientationHandler.sourceProvider = sourceProvider;
        eventEmitter.addListener(PlaylistTransitionEvent::class, ActionFunction(1, this, VrController::class.java, "onPlaylistTransition", "onPlaylistTransition(Lcom/bitmovin/player/api/event/PlayerEvent\$PlaylistTransition;)V", 0, 9))
        // The active source is required here and cast to SourceController, so construction depends
        // on a source already being active.
        val source = this.sourceProvider.requireActiveSource() as SourceController;
        val renderer = vrRendererHolder.renderer;
        val config = source.sourceConfig;
        renderer?.let { (it as DefaultRenderer).sourceConfig = config }
        this.vrApi.setStereoEnabled(config.vrConfig.isStereo);
        vrRendererHolder.rendererChangedCallback = VrCallbackAdapter(2, this, VrController::class.java, "updateVrRenderer", "updateVrRenderer(Lcom/bitmovin/player/api/vr/VrRenderer;Lcom/bitmovin/player/api/vr/VrRenderer;)V", 0, 0);
        (vrRendererHolder.renderer as DefaultRenderer?)?.listeners?.add(playlistListener);
    }

    override fun dispose() {
        // The callback is cleared first, so a renderer swap during or after teardown no longer
        // re-attaches the listener or config.
        vrRendererHolder.rendererChangedCallback = null;
        (vrRendererHolder.renderer as DefaultRenderer?)?.listeners?.remove(playlistListener);
        (vrRendererHolder.renderer as DefaultRenderer?)?.sourceConfig = null;
        eventEmitter.removeListener(ActionFunction(1, this, VrController::class.java, "onPlaylistTransition", "onPlaylistTransition(Lcom/bitmovin/player/api/event/PlayerEvent\$PlaylistTransition;)V", 0, 10));
        this.orientationHandler.sourceProvider = null;
        disposed = true;
    }

    var disposed = false;
}
