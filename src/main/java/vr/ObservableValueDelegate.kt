/*
 * Property delegate that stores one value and, on each write, runs a reaction picked by kind
 * against its owner. Kind 0 emits a ContextStoreEvent when a Boolean flips; kinds 1 and 2 pass old
 * and new values to the owner's renderer or view group callback. Kind 4 fires
 * CastConfig.onChanged, kind 5 syncs the cast media source, and kind 3 rejects writes while the
 * owner's a field is true. Reads just return the stored value.
 */
package vr

import ads.playback.AdViewGroupHolder
import android.view.ViewGroup
import cast.CastConfig
import cast.CastMediaLoader
import playerevent.ContextStoreEvent
import renderapi.Renderer
import app.collect.SourceController
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Observable property; [kind] selects the check before and the reaction after a change.
class ObservableValueDelegate(var value: Any?) : ReadWriteProperty<Any?, Any?> {
    var kind: Int = 0
    var owner: Any? = null

    constructor(kind: Int, value: Any?, owner: Any?) : this(value) {
        this.kind = kind
        this.owner = owner
    }

    constructor(owner: Any?, kind: Int) : this(null) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * Used by VrApiImpl: kind 0 with an initial false, so the stereo flag starts disabled.
     */
    constructor(owner: VrApiImpl) : this(false) {
        this.kind = 0
        this.owner = owner
    }

    /**
     * Used by CastConfig: kind 4, starting from an empty map.
     */
    constructor(owner: CastConfig) : this(emptyMap<Any?, Any?>()) {
        this.kind = 4
        this.owner = owner
    }

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Any? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // The read-only check runs before assignment, so a rejected write leaves the value
        // unchanged.
        if (kind == 3) {
            if ((owner as qf.j_2).a) {
                throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions");
            }
        }
        this.value = value
        when (kind) {
            0 -> if (oldValue as Boolean != (value as Boolean)) {
                (owner as VrApiImpl).eventEmitter.emit(ContextStoreEvent(value))
            }

            1 -> (owner as VrRendererHolder).rendererChangedCallback?.invoke(oldValue as Renderer?, value as Renderer?)
            2 -> (owner as AdViewGroupHolder).viewGroupCallback?.invoke(oldValue as ViewGroup?, value as ViewGroup?)
            4 -> (owner as CastConfig).onChanged?.invoke()
            5 -> {
                val newValue = value as Int?
                val sourceItemId = oldValue as Int?
                (owner as CastMediaLoader).apply {
                    val ready = (config as CastConfig).isReady()
                    // Example: id 2 changing to 3 while ready clears needsSync and loads source 3,
                    // and a null id looks up index -1. An unchanged id or an unready config skips
                    // the update, leaving needsSync true only when not ready.
                    if (sourceItemId != newValue && ready) {
                        needsSync = false;
                        val source = (config as CastConfig).sourceAt(newValue ?: -1)
                        tracker.currentSource = source
                        val messenger = tracker.messenger
                        messenger.updateSource(
                            messenger.player.getPlaybackState().media.contentId.value as String,
                            (source as SourceController?)?.sourceId
                        )
                    } else {
                        needsSync = !ready;
                    }
                }
            }
        }
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
