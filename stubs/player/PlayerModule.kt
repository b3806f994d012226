/* Stand-in for the player SDK's module class, whose class loader LazyConstants reads its build config through. */
package player

class PlayerModule

/**
 * The player SDK's PlayerFactory as app/player/di/AppComponent.java calls it: get() builds the internal player
 * (ads/bridge/PlayerImpl) from the 23 providers it is handed, in the order of PlayerImpl's constructor.
 */
class PlayerFactory(private vararg val providers: di.Provider2) : di.Provider2 {
    override fun get(): Any? {
        val v = providers.map { it.get() }
        return ads.bridge.PlayerImpl(
            v[0] as com.bitmovin.player.api.PlayerConfig, v[1] as android.os.Handler, v[2] as emitter.PlayerEventEmitter,
            v[3] as state.PlayerStore, v[4] as source.ConfigService, v[5] as deficiency.DeficiencyService,
            v[6] as remote.CastManager?, v[7] as buffer.BufferApi, v[8] as exoplayer.ExoPlayerWrapper,
            v[9] as clock.ClockSynchronizationService, v[10] as source.LocalVolumeProcessingService,
            v[11] as drm.DrmSessionManagerCache, v[12] as vr.VrApi, v[13] as playlistapi.EmptyPlaylistApi,
            v[14] as latency.EmptyLowLatencyApi, v[15] as ads.AdViewHolder?, v[16] as ads.AdService?,
            v[17] as routing.CastRouter?, v[18] as casting.LifecycleHandle?, v[19] as casting.CastApi?,
            v[20] as casting.CastConnector?, v[21] as nagra.NagraConnectPreloadingService, v[22] as core.RootCoroutineScope,
        )
    }
}
