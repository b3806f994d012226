/*
 * Holds one untyped target object and casts it, in each method, to the type that caller expects: a
 * context holder for the Lottie network cache, a pointer-item vector, a Parcel, a lock, a view, a
 * class loader and others. The cache path runs in this order: cacheFileName builds a
 * length-bounded file name, getNetworkCacheDir makes sure the directory exists, writeToCache
 * streams data into a temp-named file, and findCachedFile looks up files under their final names.
 * Every method assumes the matching constructor set target, and a target of the wrong kind fails
 * at the cast. The class shares no state other than target.
 */
package lottie.cache

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.os.ResultReceiver
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResult
import androidx.appcompat.view.menu.g_2
import androidx.appcompat.view.menu.m
import androidx.appcompat.view.menu.o_2
import androidx.appcompat.widget.Q0_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.g0_2

import animation.AnimationStateFactory
import animation.DecaySpec

import billing.BillingResponse
import billing.BillingStatus

import cast.CastStateCollector

import classes.ClassLoading

import collections.ImaDependencyCreator

import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.internal.play_billing.zzb

import component.LoggingComponent

import config.ContextHolder

import container.ContainerExtractor

import content.ContentUriSource
import content.UriSource

import datasource.DataSource
import datasource.FactoryProvider

import deferred.DeferredJob
import deferred.Job

import editing.EditorValue

import extractor.Extractor
import extractor.ExtractorHost

import extras.CreationExtras

import handles.HandleState

import hls.LruKeyMap
import hls.Resolver

import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.concurrent.locks.Lock

import keyboard.ShowKeyboardTask

import layout.Coordinates

import locks.Lockable

import logging.MessageLogger

import logs.Logger
import logs.LoggerFactory

import media.DataKind

import metadata.MetadataVersion

import modules.ActionHost
import modules.AppModule
import modules.Binding
import modules.DataSourceFactory
import modules.Environment
import modules.ImaMainContentObserver

import names.ClassId

import pointer.ItemList
import pointer.PointerEventBatch

import ranges.TextRange

import reflect.LoadDetailsCoroutine

import remote.RemoteStore

import result.ResultCallback

import scroll.ScrollScope

import sdk.SdkState

import selection.SelectionAdjustment

import shield.CrashShield

import snapping.AnimationResult
import snapping.ApproachAnimation
import snapping.SnapAnimations
import snapping.StepCallback

import sources.UriSourceFactory

import state.ToggleState

import store.RemoteStoreImpl

import strings.StringSearch
import strings.StringUtils

import textfield.SelectionManager

import ui.unit.TextUnitPacking
import ui.unit.TextUnitType

import vector.MutableVector

import viewmodel.ViewModelProviderImpl

/**
 * Wraps a single target object. Besides the Lottie network cache it serves as
 * listener, factory and helper for several other components, each of which
 * expects [target] to hold its own kind of object.
 */
class LottieFileCache : ApproachAnimation, InstallReferrerStateListener, MessageLogger, Lockable, ResultCallback,
    ExtractorHost, Environment, AppModule, Resolver, Q0_2, UriSourceFactory {

    /**
     * A constructor sets this and every method reads it, each casting it to its own type. The
     * no-argument constructor leaves it null, and only hideKeyboard, showKeyboard and isEnabled
     * accept a null target.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    // The second argument is not used.
    constructor(target: Any?, ignored: Any?) {
        this.target = target
    }

    /**
     * Builds a view model provider from the store, factory and default creation extras, and keeps
     * the provider as target.
     */
    constructor(store: g0_2, factory: d0_2, defaultCreationExtras: CreationExtras) {
        target = ViewModelProviderImpl(store, factory, defaultCreationExtras)
    }

    /**
     * Picks target by kind. 5 gives an LruKeyMap built with 5, 1.0f and false. 14 gives the logger
     * for LoggingComponent, which log writes to. Any other value gives a MutableVector backed by
     * 16 null ItemList slots, which the pointer item methods expect.
     */
    constructor(kind: Int) {
        target = when (kind) {
            5 -> LruKeyMap(5, 1.0f, false)
            14 -> LoggerFactory.getLogger(LoggingComponent::class.java)
            else -> MutableVector(arrayOfNulls<ItemList>(16))
        }
    }

    /**
     * Leaves target null.
     */
    constructor()

    companion object {
        // The prefix length, 13 characters, counts against the 255-character limit in
        // cacheFileName.
        private const val CACHE_PREFIX = "lottie_cache_"

        /**
         * Generate a safe filename from URL
         */
        @JvmStatic
        fun cacheFileName(url: String, format: CacheFormat, temp: Boolean): String {
            // For temp files the extension becomes .temp followed by the format's own extension,
            // so a temp name never matches the names findCachedFile builds.
            var ext = format.extension
            if (temp) {
                ext = ".temp$ext"
            }
            // Replace illegal chars
            val name = url.replace("\\W+".toRegex(), "")
            // Reserve room for the prefix and the extension
            val maxLength = 255 - CACHE_PREFIX.length - ext.length
            // A stripped name within the limit is kept as it is. A longer one becomes the
            // 32-character hex MD5 digest of the stripped name, which has a fixed length. Example:
            // with a 5-character extension, maxLength is 255 - 13 - 5 = 237, so a 300-character
            // name is replaced by its digest.
            val safeName = if (name.length > maxLength) {
                try {
                    val md = MessageDigest.getInstance("MD5")
                    val digest = md.digest(name.toByteArray())
                    val sb = StringBuilder()
                    for (b in digest) {
                        // %02x turns each byte of the 16-byte digest into two lowercase hex
                        // digits, giving 32 characters.
                        sb.append(String.format("%02x", b))
                    }
                    sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // Fallback to substring if MD5 is not available
                    name.substring(0, maxLength)
                }
            } else {
                name
            }
            return "$CACHE_PREFIX$safeName$ext"
        }
    }

    /**
     * Returns a Binding that wraps this instance.
     */
    override fun provide(observer: ImaMainContentObserver): DataSourceFactory {
        return Binding(this)
    }

    /**
     * Returns true if any item reported a dispatch. An empty vector returns false without calling
     * anything. Target must be the MutableVector from the kind constructor.
     */
    fun dispatchChanges(
        changes: ImaDependencyCreator,
        coordinates: Coordinates,
        event: PointerEventBatch,
        isInBounds: Boolean
    ): Boolean {
        val items = target as MutableVector
        val size = items.size
        var dispatched = false
        if (size > 0) {
            val content = items.content
            var i = 0
            do {
                // Every item is dispatched, even after one has reported a dispatch
                dispatched = (content[i] as ItemList).dispatch(changes, coordinates, event, isInBounds) || dispatched
            } while (++i < size)
        }
        return dispatched
    }

    /**
     * First clears every pending callback on the popup's handler f. Then it looks in h for the
     * entry whose b is this menu, and if there is none it posts nothing. If there is one, it posts
     * an e_2 task 200 ms from now with the following entry (null when this entry is last), the
     * item and the menu. The menu is the token, so l can cancel the task.
     */
    override fun b(menu: m, item: o_2) {
        val popup = target as g_2
        val handler: Handler = popup.f
        handler.removeCallbacksAndMessages(null)
        val showing = popup.h
        val size = showing.size
        var index = 0
        while (true) {
            // Reaching the end of the list without a match marks the menu as not found with -1.
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showing.get(index) as androidx.appcompat.view.menu.f_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next: androidx.appcompat.view.menu.f_2? =
            if (index < showing.size) showing.get(index) as androidx.appcompat.view.menu.f_2 else null
        val task = androidx.appcompat.view.menu.e_2(this, next, item, menu, 0)
        val time = SystemClock.uptimeMillis() + 200L
        popup.f.postAtTime(task, menu, time)
    }

    /**
     * Sends the response code that zzb.zze reads from the result intent, with the intent's extras,
     * to the activity's receiver d when d is set. It logs through zzk unless the result code is
     * RESULT_OK (-1) and the response code is 0. The activity is finished in every case.
     */
    override fun onResult(value: Any?) {
        val result = value as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val data: Intent? = result.b
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
        val receiver: ResultReceiver? = activity.d
        receiver?.send(responseCode, data?.extras)
        val resultCode = result.a
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        activity.finish()
    }

    /**
     * Only a CastStateCollector is given a kind. 3 and 10001 to 10003 map to their DataKind
     * values, and any other type maps to DataKind.Unknown; for example 10002 yields MediaAudio.
     * Any other provider ignores dataType.
     */
    override fun createDataSource(dataType: Int): DataSource {
        val provider = target as FactoryProvider
        if (provider !is CastStateCollector) {
            return provider.createDataSource()
        }
        val kind = when (dataType) {
            3 -> DataKind.KeyHlsAes
            10001 -> DataKind.MediaVideo
            10002 -> DataKind.MediaAudio
            10003 -> DataKind.MediaSubtitles
            else -> DataKind.Unknown
        }
        return provider.createDataSource(kind)
    }

    /**
     * Returns a one-element array whose only extractor is target.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf(target as ContainerExtractor)
    }

    /**
     * Walks backwards so that removeAt does not shift items that have not been checked yet.
     */
    fun removeEmptyItems(event: PointerEventBatch) {
        val items = target as MutableVector
        for (i in items.size - 1 downTo 0) {
            if ((items.content[i] as ItemList).pointerIds.size == 0) {
                items.removeAt(i)
            }
        }
    }

    /**
     * Writes straight into the Parcel held as target, as encodeFloat does.
     */
    fun encodeByte(value: Byte) {
        (target as Parcel).writeByte(value)
    }

    fun encodeFloat(value: Float) {
        (target as Parcel).writeFloat(value)
    }

    /**
     * Writes a type tag, followed by the value when the type is set.
     */
    fun encodeTextUnit(unit: Long) {
        // Tag 0 is written when the type equals 0L, 1 when it equals 4294967296L and 2 when it
        // equals 8589934592L. Any other type also gets tag 0.
        val type = TextUnitPacking.type(unit)
        var code = 0
        if (!TextUnitType.isSame(type, 0L)) {
            if (TextUnitType.isSame(type, 4294967296L)) {
                code = 1
            } else if (TextUnitType.isSame(type, 8589934592L)) {
                code = 2
            }
        }
        encodeByte(code.toByte())
        // The float is appended only when the type is not 0L, so an unset unit takes a single
        // byte.
        if (!TextUnitType.isSame(TextUnitPacking.type(unit), 0L)) {
            encodeFloat(TextUnitPacking.value(unit))
        }
    }

    fun findKotlinClass(classId: ClassId, jvmMetadataVersion: MetadataVersion): ActionHost? {
        // Dots that separate nested names become $, which gives the JVM binary name. Example:
        // package a.b with Outer.Inner loads a.b.Outer$Inner, and in the root package it loads
        // just Outer$Inner.
        val relativeName = StringUtils.replace(classId.relativeClassName().asString(), '.', '$')
        val loaded = ClassLoading.tryLoadClass(
            if (!classId.packageFqName().isRoot()) "${classId.packageFqName()}.$relativeName" else relativeName,
            target as ClassLoader
        )
        // Returns null when the class does not load or LoadDetailsCoroutine.create gives null.
        // Otherwise it wraps the result in an ActionHost with 11.
        if (loaded != null) {
            val kotlinClass = LoadDetailsCoroutine.create(loaded)
            if (kotlinClass != null) {
                return ActionHost(kotlinClass, 11)
            }
        }
        return null
    }

    /**
     * Find a cached file for a given URL, checking all possible formats.
     */
    fun findCachedFile(url: String): File? {
        // Check each format in turn
        val formats = arrayOf(CacheFormat.JSON, CacheFormat.ZIP, CacheFormat.GZIP)
        // Returns the first file that exists, checking JSON, then ZIP, then GZIP, under the final
        // non-temp names. Files that still have their temp name are not found.
        for (fmt in formats) {
            val cacheFile = File(getNetworkCacheDir(), cacheFileName(url, fmt, false))
            if (cacheFile.exists()) {
                return cacheFile
            }
        }
        return null
    }

    /**
     * Opens the uri through the ContentResolver held as target, passing 0.
     */
    override fun open(uri: Uri): UriSource {
        return ContentUriSource(target as ContentResolver, uri, 0)
    }

    /**
     * Removes only the callbacks posted with this menu as token, such as the delayed task from b.
     */
    override fun l(menu: m, item: o_2) {
        (target as g_2).f.removeCallbacksAndMessages(menu)
    }

    override fun lock() {
        (target as Lock).lock()
    }

    /**
     * Returns -1 when fewer than two bytes remain past offset. Example: with 10 bytes remaining,
     * offset 8 reads a short and offset 9 returns -1. The read uses an absolute index, so the
     * buffer position does not change.
     */
    fun readShort(offset: Int): Short {
        val buffer = target as ByteBuffer
        return if (buffer.remaining() - offset >= 2) buffer.getShort(offset) else -1
    }

    override fun log(message: String) {
        (target as Logger).info(message)
    }

    /**
     * Does nothing when target is null. Otherwise it hides the soft keyboard for the view's window
     * through the input method service.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Runs under CrashShield: it returns at once if this object is marked as crashing, and any
     * throwable goes to handleThrowable. Code 0 stores the referrer when it matches either marker,
     * then sets is_referrer_updated. Code 2 only sets the flag. Other codes change nothing. A
     * RemoteException while reading the details returns without setting the flag.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            if (responseCode == 0) {
                val installReferrer: ReferrerDetails = try {
                    (target as InstallReferrerClient).installReferrer
                } catch (e: RemoteException) {
                    return
                }
                val referrer = installReferrer.installReferrer
                if (referrer != null &&
                    (StringSearch.matches(referrer, "fb", false) || StringSearch.matches(referrer, "facebook", false))
                ) {
                    SdkState.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putString("install_referrer", referrer).apply()
                }
                SdkState.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            } else if (responseCode == 2) {
                SdkState.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true).apply()
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
        }
    }

    override suspend fun approachAnimation(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: StepCallback
    ): AnimationResult {
        // Starts the decay at 0 with the given velocity and aims for the offset's magnitude,
        // signed by the direction of the velocity. Example: offset -120 and velocity 800 give a
        // target of 120. The decay spec comes from target.
        val animationState = AnimationStateFactory.create(28, 0.0f, velocity)
        val distance = Math.abs(offset)
        return SnapAnimations.animateDecay(
            scope,
            Math.signum(velocity) * distance,
            offset,
            animationState,
            target as DecaySpec,
            onAnimationStep
        )
    }

    /**
     * Casts target to RemoteStoreImpl and returns its result for the key as it is.
     */
    suspend fun fetch(key: String): Result<Any?> {
        return ((target as RemoteStore) as RemoteStoreImpl).fetch(key)
    }

    /**
     * A null target counts as disabled.
     */
    fun isEnabled(): Boolean {
        val state = target as ToggleState?
        return state != null && state.enabled
    }

    // Does nothing.
    fun clear() {}

    /**
     * Completes the job held as target with a BillingResponse. A null status makes !! throw, while
     * items may be null.
     */
    fun deliver(status: BillingStatus?, items: ArrayList<*>?) {
        val deferred: DeferredJob = target as Job
        deferred.complete(BillingResponse(status!!, items))
    }

    /**
     * Returns lottie_network_cache inside the context's cache directory. It first deletes any
     * plain file at that path so that mkdirs can create the directory. Every cache lookup and
     * write goes through here.
     */
    fun getNetworkCacheDir(): File {
        val holder = target as ContextHolder
        val dir = File((holder.context as Context).cacheDir, "lottie_network_cache")
        // Remove a plain file that is in the way
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    /**
     * Reads the vector from target again on each pass. A detached item is cancelled and removed
     * without advancing i, because the removal shifts the next item into slot i. An attached item
     * has removeDetached called after i advances.
     */
    fun removeDetachedItems() {
        var i = 0
        while (true) {
            val items = target as MutableVector
            if (i >= items.size) {
                return
            }
            val item = items.content[i] as ItemList
            if (!item.node.isAttached) {
                item.cancel()
                items.removeAt(i)
                continue
            }
            i++
            item.removeDetached()
        }
    }

    /**
     * Focuses the view itself when it is in edit mode or is a text editor. Otherwise it uses the
     * focused view in its root, and falls back to the content view if nothing has focus. The
     * ShowKeyboardTask is posted only if that view has window focus.
     */
    fun showKeyboard() {
        val view = target as View? ?: return
        var focused: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focused = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focused = view
        }
        if (focused == null) {
            focused = view.rootView.findViewById<View>(android.R.id.content)
        }
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(ShowKeyboardTask(focused, 1))
        }
    }

    /**
     * Adjusts the selection through the SelectionManager held as target. It then sets a Cursor
     * handle if the resulting range is collapsed and a Selection handle if not.
     */
    fun updateSelection(value: EditorValue, position: Long, isStartHandle: Boolean, adjustment: SelectionAdjustment) {
        val handleState = if (TextRange.isCollapsed(
                SelectionManager.adjustSelection(
                    target as SelectionManager, value, position, isStartHandle, false, adjustment, false
                )
            )
        ) HandleState.Cursor else HandleState.Selection
        (target as SelectionManager).setHandleState(handleState)
    }

    /**
     * Write the stream to a temporary cache file
     */
    @Throws(IOException::class)
    fun writeToCache(url: String, data: InputStream, format: CacheFormat): File {
        // The file gets the temp name from cacheFileName, so findCachedFile cannot find it under
        // this name.
        val cacheFile = File(getNetworkCacheDir(), cacheFileName(url, format, true))
        // use closes both the input stream and the output stream, which Sentry wraps, even when a
        // read or write throws. An IOException reaches the caller and can leave a partial file
        // behind.
        data.use { inputStream ->
            val fos: OutputStream = SentryFileOutputStream.Factory.create(FileOutputStream(cacheFile), cacheFile)
            fos.use {
                val buffer = ByteArray(1024)
                var length: Int
                // Copies in 1024-byte chunks until read returns -1.
                while (inputStream.read(buffer).also { length = it } != -1) {
                    fos.write(buffer, 0, length)
                }
                fos.flush()
            }
        }
        return cacheFile
    }
}
