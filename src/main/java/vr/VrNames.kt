/*
 * The members that VrCallbackAdapter and VrController call under other names: Compose's focus
 * accessor, the metadata manager's emitter, the ad listeners' view-group call, kotlinx
 * serialization's element marker, the source provider's and the event emitter's calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class)

package vr

import ads.playback.AdsEventListener
import android.view.ViewGroup
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.AndroidComposeView
import app.collect.SourceListener
import app.collect.SourceProvider
import event.EventEmitter
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.internal.JsonElementMarker
import playback.metadata.emsg.PlayerMetadataManager
import kotlin.reflect.KClass

/**
 * AndroidComposeView's compiler-made accessor (kind 1): it calls the view's private
 * onRequestFocusForOwner-7o62pno(FocusDirection?, Rect?), reached here through reflection, with
 * the direction boxed as Compose boxes it. Synthetic, so that kapt's Java stubs leave it out
 * (javac can't read AndroidComposeView's class file).
 */
@JvmSynthetic
@JvmName("onRequestFocusForOwner")
internal fun AndroidComposeView.Companion.`access$onRequestFocusForOwner-7o62pno`(view: AndroidComposeView, direction: n0.b_2?, rect: o0.d_2?): Boolean {
    val method = AndroidComposeView::class.java.getDeclaredMethod("onRequestFocusForOwner-7o62pno", FocusDirection::class.java, Rect::class.java)
    method.isAccessible = true
    val boxed = direction?.let { FocusDirection::class.java.getMethod("box-impl", Int::class.javaPrimitiveType).invoke(null, it.a) }
    return method.invoke(view, boxed, rect) as Boolean
}

/** The manager's emitter under the name kind 2 reads it by. */
internal val PlayerMetadataManager.eventSender get() = eventEmitter

/** onAdViewGroupChanged under the name kind 3 calls it by. */
internal fun AdsEventListener.onViewGroupChanged(group: ViewGroup?) = onAdViewGroupChanged(group)

/** SerialDescriptor's isElementOptional, getElementDescriptor and isNullable under their shrunk names (kind 5). */
internal fun hg.g_2.i(index: Int): Boolean = isElementOptional(index)
internal fun hg.g_2.g(index: Int): hg.g_2 = getElementDescriptor(index)
internal fun hg.g_2.b(): Boolean = isNullable

/** JsonElementMarker's isUnmarkedNull (private setter) under its shrunk name, as kind 5 sets it. */
internal var lg.m.b: Boolean
    get() = unmarkedNull().getBoolean(this)
    set(value) = unmarkedNull().setBoolean(this, value)

private fun unmarkedNull() = JsonElementMarker::class.java.getDeclaredField("isUnmarkedNull").apply { isAccessible = true }

/** The active source, or null when there is none (kind 0). */
internal fun SourceProvider.activeSourceOrNull(): SourceListener? = findActiveSource()

/** on and off under the names VrController calls them by. */
internal fun <E : Any> EventEmitter.addListener(type: KClass<E>, listener: (E) -> Unit) = on(type, listener)
internal fun EventEmitter.removeListener(listener: Function1<*, *>) = off(listener)
