/*
 * Adapts one backing object, chosen by the integer kind, to a number of list, cache, stream, XML,
 * theme and job-id interfaces, casting that object to the type each method needs. Calling a method
 * whose cast does not match the instance's delegate throws ClassCastException. Most list methods
 * read a ListScrollState: its layout items give offsets and indices, and its controller holds the
 * scroll state that updateProgress writes. blockingGet and callAndSignal together run a Callable:
 * callAndSignal stores the value or error in a BlockingObserver and releases it, and blockingGet
 * then waits on that observer.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.util.SparseArray
import android.util.TypedValue
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import app.assets.repository.ContentSource
import app.assets.repository.EditTextSource
import app.cache.BitmapCache
import app.cache.CacheEntry
import app.cache.CacheValue
import app.cache.CacheWriter
import app.cast.CastMediaBuilder
import app.data.ContentLoader
import app.data.LoadTask
import app.di.SessionHolder
import app.io.AssetResolver
import app.io.BufferSink
import app.io.ContentUriResolver
import app.io.FileStore
import app.io.IoUtils
import app.io.Sink
import app.io.UriResolver
import app.io.XmlInputStream
import app.logging.Logger
import app.net.ResponseEvent
import app.net.StreamResult
import app.net.StreamSession
import app.net.StreamUrlLoader
import app.rx.ActionHandle
import app.rx.BlockingObserver
import app.rx.DisposeHandle
import app.rx.RxChecks
import app.rx.RxPlugins
import app.rx.RxUtils
import app.rx.ValueEmitter
import app.rx.ValueSubscriber
import app.transform.TransformSource
import app.types.ClassSupertypeResolver
import app.types.ClassSymbol
import app.types.TypeRef
import app.ui.keys.KeyIndex
import app.ui.keys.KeyIndexMap
import app.ui.keys.KeyIndexPosition
import app.ui.keys.KeyIndexStore
import app.ui.lazy.LazyItemInfo
import app.ui.lazy.ListLayoutInfo
import app.ui.lazy.ListScrollState
import app.ui.list.AdapterFactory
import app.ui.list.DefaultAdapter
import app.ui.list.ItemDecorator
import app.ui.list.RecyclerHost
import app.ui.list.ResourceAdapter
import app.ui.list.ResourceTheme
import app.ui.list.RowAdapter
import app.ui.list.RowBinder
import app.ui.list.ViewHolderBinder
import app.ui.measure.MeasureHandle
import app.xml.XmlDocument
import app.xml.XmlDocumentParser
import app.xml.XmlParseException
import coil.memory.MemoryCache
import com.google.android.gms.internal.play_billing.zzai
import kotlinx.coroutines.withContext
import mobile.app.Mobile1001Activity
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.DataOutputStream
import java.io.File
import java.util.concurrent.Callable

/**
 * Wraps a single backing object; [kind] tells which of the implemented
 * operations the instance is used for.
 */
class TaggedDelegate(
    val delegate: Any,
    val kind: Int,
) : StreamUrlLoader, AdapterFactory,
    Shape, TransformSource,
    ValueEmitter, BitmapCache, ValueSubscriber, ViewHolderBinder,
    ItemDecorator, RowBinder {

    // Wraps the entry's zzai value
    constructor(entry: CacheEntry) : this(entry.value as zzai, 16)
    // File → FileStore
    constructor(f: File) : this(FileStore(f, 11), 19)
    /**
     * Keeps the session holder itself as the delegate, with kind 23.
     */
    constructor(appContext: SessionHolder) : this(appContext, 23)
    // (Context, Logger, existing TaggedDelegate) → that TaggedDelegate
    constructor(context: Context, logger: Logger, existing: TaggedDelegate) : this(existing, 7)
    // Creates the backing object for the given kind
    constructor(p: Int) : this(createDelegate(p), p)
    /**
     * Wraps the text field in an EditTextSource, with kind 26.
     */
    constructor(text: EditText) : this(EditTextSource(text), 26)

    companion object {
        // Kind 5 gets an empty SparseArray and kind 12 gets an XmlPullParserFactory, which
        // parseXml requires. Every other kind gets a plain Any, which none of the casting methods
        // accept.
        private fun createDelegate(p: Int): Any = when (p) {
            5 -> SparseArray<Any>()
            12 -> {
                try {
                    XmlPullParserFactory.newInstance()
                } catch (e: XmlPullParserException) {
                    // The checked parser exception is rethrown unchecked, so construction fails
                    // instead of leaving a null factory.
                    throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
                }
            }
            else -> Any()
        }

        // Always throws.
        @JvmStatic
        fun buildEmptyResult(builder: CastMediaBuilder): StreamSession {
            FileStore(18)
            HashMap<Any, Any>()
            throw NullPointerException()
        }

        // Wraps a platform CollectionInfo with kind 6; hierarchical is passed before
        // selectionMode, in the order obtain expects.
        @JvmStatic
        fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): TaggedDelegate {
            val info = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode)
            return TaggedDelegate(info, 6)
        }
    }

    /**
     * Like getItemCount and getColumnCount, this needs a ListScrollState delegate.
     */
    override fun getRowCount(): Int = (delegate as ListScrollState).rowCount

    /**
     * Kind 28 requires a Resources delegate and kind 27 an AssetManager; every other kind gets a
     * DefaultAdapter built around this instance.
     */
    override fun createAdapter(host: RecyclerHost): RowAdapter = when (kind) {
        28 -> ResourceAdapter(delegate as Resources, ResourceTheme.DEFAULT)
        27 -> ResourceAdapter(0, delegate as AssetManager, this)
        else -> DefaultAdapter(this)
    }

    override fun getItemCount(): Int = (delegate as ListScrollState).getItemCount()

    // No-op.
    override fun setState(state: Int) {}

    // Always a miss.
    override fun get(key: MemoryCache.Key): CacheValue? = null

    // Stores the bitmap together with its size.
    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>) {
        val size = RxUtils.bitmapSize(bitmap)
        (delegate as CacheWriter).store(key, bitmap, extras, size)
    }

    /**
     * Builds the pair from the map's store and position, so both fields must hold those exact
     * types.
     */
    override fun getPair(): Any =
        KeyIndex(
            (delegate as KeyIndexMap).store as KeyIndexStore,
            (delegate as KeyIndexMap).position as KeyIndexPosition,
        )

    // Index of the first laid-out item; throws NoSuchElementException when there is none.
    override fun getFirstIndex(): Int =
        ((delegate as ListScrollState).layout().items as List<*>).first().let { (it as LazyItemInfo).index }

    /**
     * The size, layout direction and density are ignored, so the outline is the delegate path
     * exactly as given and is not scaled to size.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Generic(delegate as Path)

    /**
     * Returns StreamResult.DEFAULT for every event.
     */
    override fun handle(event: ResponseEvent): StreamResult {
        event.body.javaClass
        event.body.javaClass
        return StreamResult.DEFAULT
    }

    /**
     * Viewport is total divided by viewportSize; for example, total 50 with viewportSize 200 gives
     * 0.25. The remeasure runs last, after every controller field has been written.
     */
    override fun updateProgress(progress: Int, total: Int) {
        val st = delegate as ListScrollState
        val viewport = total.toFloat() / st.viewportSize()
        val ctrl = st.controller
        ctrl.intState.intValue = progress
        ctrl.provider.reportProgress(progress)
        ctrl.floatState.floatValue = viewport
        ctrl.pending = null
        (st.measureState.value as MeasureHandle?)?.forceRemeasure()
    }

    /**
     * Each call creates a new parser from the shared factory. The null encoding lets the parser
     * detect it from the stream. Only XmlPullParserException is wrapped; other exceptions
     * propagate unchanged.
     */
    override fun parseXml(uri: Uri, stream: XmlInputStream): Any {
        try {
            val p = (delegate as XmlPullParserFactory).newPullParser()
            p.setInput(stream, null)
            return XmlDocumentParser(uri.toString()).parse(p) as XmlDocument
        } catch (e: XmlPullParserException) {
            throw XmlParseException.wrap(null, e)
        }
    }

    /**
     * Reads content through the ContentResolver delegate.
     */
    override fun createResolver(uri: Uri): UriResolver =
        ContentUriResolver(1, uri, delegate as ContentResolver)

    // Collects the class supertypes of the given class, each mapped through the resolver
    // when it has a replacement for it.
    override fun collectSupertypes(descriptor: Any): Iterable<*> {
        val descriptor = descriptor as ClassSymbol
        val resolver = delegate as ClassSupertypeResolver
        // Supertype order is kept and duplicates are not removed.
        val supertypes: Iterable<TypeRef> = descriptor.getTypeConstructor().getSupertypes()
        val result = ArrayList<ClassSymbol>()
        for (supertype in supertypes) {
            val decl = supertype.getConstructor().getDeclarationDescriptor()
            // A supertype is skipped when it has no declaration or its original declaration is not
            // a ClassSymbol.
            val classDescriptor = (decl?.getOriginal() as? ClassSymbol)
            // A null from the resolver keeps the unresolved class.
            val resolvedClass = classDescriptor?.let { resolver.resolve(it) ?: it }
            if (resolvedClass != null) result.add(resolvedClass)
        }
        return result
    }

    /**
     * Uses only its arguments, not the delegate.
     */
    override fun createAssetLoader(am: AssetManager, path: String): UriResolver =
        AssetResolver(am, path, 1)

    // Offset of the item at [index]: taken from its layout info when it is laid out,
    // otherwise estimated from the distance to the first visible item.
    override fun getOffset(index: Int): Float {
        val st = delegate as ListScrollState
        val info = (st.layout().items as List<*>).firstOrNull { (it as LazyItemInfo).index == index } as LazyItemInfo?
        if (info != null) return info.offset
        // When the item is not laid out, the estimate is (index - firstVisible) * (gap + spacing),
        // minus the scroll fraction times viewportSize. For example, index 7, first visible 4, gap
        // 20 and spacing 4 give 72; with a fraction of 0.5 and viewportSize 100, the offset is 72
        // - 50 = 22.
        val delta = (index - st.firstVisible()).toFloat()
        val show = (st.layoutInfo.value as ListLayoutInfo).gap + st.spacing()
        return delta * show - st.controller.floatState.floatValue * st.viewportSize()
    }

    // Writes the bytes Base64-encoded; null clears the store.
    fun writeBytes(data: ByteArray?): Unit {
        val self = delegate as FileStore
        if (data == null) { self.clear(); return }
        var os: DataOutputStream? = null
        try {
            // The record layout is an int 0, then an int with the encoded length, then the encoded
            // bytes.
            os = DataOutputStream(self.openOutputStream())
            os.writeInt(0)
            // Flag 0 is Base64.DEFAULT, which inserts line breaks; the length written next counts
            // those bytes too.
            val encoded = Base64.encode(data, 0)
            os.writeInt(encoded.size)
            os.write(encoded)
            os.close()
            (self.file as File).delete()
        } catch (e: Throwable) {
            // On any failure the stream is closed quietly and the original exception is rethrown.
            IoUtils.closeQuietly(os)
            throw e
        }
        val PMIN = IoUtils.bufferSize
    }

    // Runs the callable synchronously and blocks for its value.
    fun blockingGet(): Any? {
        // The observer is created with a count of 1, which callAndSignal's single countDown
        // releases.
        val observer = BlockingObserver(1)
        try {
            // Errors from the callable itself are stored on the observer rather than thrown here,
            // so they come out of observer.blockingGet.
            callAndSignal(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            // Fatal errors escape as they are; other errors are wrapped as the cause of a
            // NullPointerException.
            RxUtils.throwIfFatal(e)
            val npe = NullPointerException("subscribeActual failed")
            npe.initCause(e)
            throw npe
        }
        return observer.blockingGet()
    }

    suspend fun fetchData(): Any? {
        val c = delegate as ContentLoader
        // Runs a LoadTask on the loader's own coroutine context and returns its result.
        return withContext(c.context, LoadTask(c, null))
    }

    // Returns the buffered text, or null when it is empty or there is no buffer.
    fun getStringBuilder(): StringBuilder? {
        val backing = delegate as Sink
        if (backing !is BufferSink) return null
        // The live builder is returned, not a copy, so edits by the caller change the buffered
        // text.
        val result = backing.buffer.builder
        return if (result.length == 0) null else result
    }

    fun applyTheme() {
        // The same TypedValue is reused for every lookup, including the one inside resolveTheme;
        // each resolve overwrites it.
        val value = TypedValue()
        val activity = delegate as Mobile1001Activity
        val theme = activity.getTheme()
        theme.resolveAttribute(2130970050, value, true)
        if (theme.resolveAttribute(2130970048, value, true)) {
            // The drawable is requested only when that attribute resolves.
            theme.getDrawable(value.resourceId)
        }
        theme.resolveAttribute(2130969769, value, true)
        resolveTheme(theme, value)
    }

    suspend fun runSuspend(): Result<Any?> = (delegate as ContentSource).load()

    // Returns the stored job id if it lies in 0..param (storing its successor), else resets the
    // counter and returns 0.
    fun allocateJobId(param: Int): Int {
        var workDbResult = 0
        // The lock is the class object, so allocation is serialized across every instance in the
        // process.
        synchronized(TaggedDelegate::class.java) {
            val workDb = delegate as WorkDatabase
            workDb.beginTransaction()
            val currentId = try {
                val raw = workDb.preferenceDao().getLongValue("next_job_scheduler_id")
                val id = raw?.toInt() ?: 0
                // The stored successor wraps from Int.MAX_VALUE back to 0.
                val newId = if (id == Int.MAX_VALUE) 0 else id + 1
                workDb.preferenceDao().insertPreference(Preference("next_job_scheduler_id", newId.toLong()))
                workDb.setTransactionSuccessful()
                id
            } finally {
                workDb.endTransaction()
            }
            // For example, stored 5 with param 10 stores 6 and returns 5. Stored 12 with param 10
            // first stores 13, then resets the counter to 1 and returns 0.
            if (currentId in 0..param) {
                workDbResult = currentId
            } else {
                (delegate as WorkDatabase).preferenceDao().insertPreference(Preference("next_job_scheduler_id", 1L))
            }
        }
        return workDbResult
    }

    override fun getColumnCount(): Int = (delegate as ListScrollState).columnCount

    // If the attribute resolves to a style, applies it to the host activity.
    fun resolveTheme(theme: Resources.Theme, styleRef: TypedValue) {
        // A resourceId of 0 means no resource, so setTheme is only called with a real style id.
        val flag = theme.resolveAttribute(2130969639, styleRef, true)
        if (flag) {
            val styleResId = styleRef.resourceId
            if (styleResId != 0) {
                (delegate as Mobile1001Activity).setTheme(styleResId)
            }
        }
    }

    // Calls the callable and hands its value or error to the observer, unless disposed.
    fun callAndSignal(o: BlockingObserver) {
        val cancelAction = RxChecks.EMPTY_ACTION
        val d: DisposeHandle = ActionHandle(cancelAction)
        o.disposable = d
        // A cancel that happened before subscription disposes the handle at once, so the callable
        // is never run.
        if (o.cancelled) d.dispose()
        if (d.isDisposed()) return
        var result: Any? = null
        try {
            result = (delegate as Callable<*>).call()
            // A null result throws inside the try block, so it reaches the observer as an error,
            // not as a value.
            RxChecks.requireNonNull(result, "The callable returned a null value")
        } catch (ex: Throwable) {
            RxUtils.throwIfFatal(ex)
            // Once the handle is disposed the observer is no longer waiting, so the error goes to
            // RxPlugins.onError instead.
            if (d.isDisposed()) {
                RxPlugins.onError(ex)
            } else {
                o.error = ex
                o.countDown()
            }
            return
        }
        // The value is dropped if the handle was disposed while the callable ran; otherwise
        // countDown releases blockingGet.
        if (!d.isDisposed()) {
            o.value = result
            o.countDown()
        }
    }
}
