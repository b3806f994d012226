/*
 * Dispatches a two-argument function-reference call to one of several fixed actions chosen by
 * kind, casting the bound receiver and both arguments to the types that action needs. Kind 0 moves
 * VrController's source config and playlistListener from an old renderer to a new one. The other
 * kinds forward to focus, metadata, ad view group, coroutine factory and SessionReplay targets.
 * Most branches return Unit; kind 1 returns its target's result, kind 4 may return the coroutine
 * suspension marker and kind 5 returns a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package vr

import ads.AdContainerManager
import ads.playback.AdsEventListener
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import com.amplitude.android.sessionreplay.SessionReplay
import com.amplitude.android.sessionreplay.config.SessionReplayConfig
import factory.FactoryHandler
import factory.FactoryProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import metadata.MetadataEntry
import playback.metadata.emsg.PlayerMetadataManager
import playerevent.MetadataEvent
import renderapi.Renderer
import renderimpl.DefaultRenderer
import app.collect.SourceController

// Bound two-argument function reference; [kind] selects which target function is invoked.
class VrCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
		0 -> Unit.also {
			val old = p1 as Renderer?
			val new = p2 as Renderer?
			val controller = receiver as VrController

			// The old renderer is detached before the new one is attached, so passing the same
			// renderer as both arguments leaves it attached with a fresh config rather than
			// cleared.
			if (old != null) {
				(old as DefaultRenderer).sourceConfig = null
			}

			val changedListener = controller.playlistListener
			if (old != null) {
				(old as DefaultRenderer).listeners.remove(changedListener)
			}
			if (new != null) {
				// The new renderer gets the active source's config, or null when
				// activeSourceOrNull returns null.
				val source = controller.sourceProvider.activeSourceOrNull()
				(new as DefaultRenderer).sourceConfig = (source as SourceController?)?.sourceConfig
			}
			if (new != null) {
				(new as DefaultRenderer).listeners.add(changedListener)
			}
		}

		1 -> {
			AndroidComposeView.`access$onRequestFocusForOwner-7o62pno`(receiver as AndroidComposeView, p1 as n0.b_2?, p2 as o0.d_2?)
		}

		2 -> Unit.also {
			// Only the second argument is used; the emitted event carries the entry's metadata and
			// type.
			val entry = p2 as MetadataEntry
			val manager = receiver as PlayerMetadataManager
			manager.eventSender.emit(MetadataEvent(entry.metadata, entry.type))
		}

		3 -> Unit.also {
			val group = p2 as ViewGroup?
			(receiver as AdContainerManager).listeners.forEach { item -> (item as AdsEventListener).onViewGroupChanged(group) }
		}
        4 -> {
            val enabled = p1 as Boolean
            val continuation = p2 as Continuation<Any?>
            val provider = receiver as FactoryProvider
            // The block is started on the caller's continuation; if it suspends, the marker is
            // returned so the caller suspends too, otherwise Unit is returned as the completed
            // result.
            val result = suspend {
                withContext(Dispatchers.Main, FactoryHandler(provider, enabled, null))
            }.startCoroutineUninterceptedOrReturn(continuation)
            if (result === COROUTINE_SUSPENDED) result else Unit
        }
        5 -> {
            val descriptor = p1 as hg.g_2
            val index = (p2 as Number).toInt()
            val marker = receiver as lg.m
            // The Boolean is stored on the receiver and also returned as the call's result.
            val z = !descriptor.i(index) && descriptor.g(index).b()
            marker.b = z
            z
        }
        6 -> Unit.also {
            val previousConfig = p1 as SessionReplayConfig
            val newConfig = p2 as SessionReplayConfig
            (receiver as SessionReplay).onConfigChangedHandler(previousConfig, newConfig)
        }
        else -> Unit.also {
            val previousConfig = p1 as SessionReplayConfig
            val newConfig = p2 as SessionReplayConfig
            (receiver as SessionReplay).onConfigChangedHandler(previousConfig, newConfig)
        }
    }
}
