/*
 * Decides for each view whether session replay masks it, and caches a MaskEntry per key.
 * resolveMaskEntry first ensures a PreDrawTracker is registered for the view's tree observer. It
 * then reuses the cached entry when the entry's mode and age allow. Otherwise it builds a new
 * entry, where an amp-unmask or amp-mask tag overrides privacyConfig's mask level.
 */
package app.replay

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.amplitude.android.sessionreplay.config.MaskLevel
import com.amplitude.android.sessionreplay.config.PrivacyConfig
import masking.TypeChecker
import viewtree.ViewTreeObservers

class ViewMaskResolver(var privacyConfig: PrivacyConfig, val logger: ReplayLogger) {

    val viewCache = t.n_2<Int, Any>(1_000)
    /**
     * The pool is created on the first new entry; BitmapLruCache sizes by byteCount, so the limit
     * is in bytes.
     */
    val pool = lazy { BitmapPool(1_000_000) }
    val viewTreeObservers = ViewTreeObservers(1)
    val lazyMaskState = lazy { MaskState(true) }

    fun resolveMaskEntry(view: View, key: Int, maskTag: String?): MaskEntry {
        val cachedEntry = viewCache.get(key) as? MaskEntry

        // 获取或注册预绘制跟踪器
        val observerKey = view.viewTreeObserver.hashCode()
        // Keyed by the observer's hash, so views sharing a ViewTreeObserver share one tracker.
        val tracker =
            viewTreeObservers.observers.getOrPut(observerKey) {
                // An attached view gets the pre-draw listener at once; a detached one gets it on
                // attach, and that attach listener removes itself on detach.
                PreDrawTracker(view).also { tracker ->
                    if (view.isAttachedToWindow) {
                        view.viewTreeObserver.addOnPreDrawListener(tracker)
                    } else {
                        view.addOnAttachStateChangeListener(
                            object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {
                                    v.viewTreeObserver.addOnPreDrawListener(tracker)
                                }

                                override fun onViewDetachedFromWindow(v: View) {
                                    v.viewTreeObserver.removeOnPreDrawListener(tracker)
                                    viewTreeObservers.observers.remove(observerKey)
                                    v.removeOnAttachStateChangeListener(this)
                                }
                            }
                        )
                    }

                    if (!view.isAttachedToWindow) {
                        view.viewTreeObserver.removeOnPreDrawListener(tracker)
                        viewTreeObservers.observers.remove(observerKey)
                    } else {
                        view.addOnAttachStateChangeListener(
                            ImaDependencyCreator(view, tracker, viewTreeObservers, observerKey)
                        )
                    }
                }
            }

        // 检查View是否仍在绘制队列中
        val isPendingPaint = tracker.pendingViewIds.remove(view.hashCode())

        // 缓存有效性判断
        val shouldUseCache =
            cachedEntry?.run {
                // Example: a VAGUE entry 600 ms old with a pending paint is reused only if
                // reuseWindowMs is at least 600, while a frequency-mode entry 1200 ms old is
                // always rebuilt.
                when (mode) {
                    MaskMode.NORMAL, null -> true

                    // The pending check uses remove, which both tests and consumes the mark, so a
                    // view reads as pending at most once per mark.
                    MaskMode.DEFAULT -> !isPendingPaint

                    MaskMode.VAGUE ->
                        if (isPendingPaint) {
                            (System.currentTimeMillis() - createdAt) <= reuseWindowMs
                        } else {
                            true
                        }

                    MaskMode.REDUCED_FREQUENCY, MaskMode.DENSE_FREQUENCY ->
                        (System.currentTimeMillis() - createdAt) <= 1000L
                }
            } ?: false

        // Only a reusable entry returns early; a new entry replaces it under the same key, and the
        // age checks restart from its createdAt.
        if (shouldUseCache && cachedEntry != null) return cachedEntry

        // 需要重新计算屏蔽状态
        val entry =
            MaskEntry(
                view = view,
                logger = logger,
                bitmapPool = pool.value,
                shouldMask =
                    when (maskTag) {
                        "amp-unmask" -> false
                        "amp-mask" -> true
                        else -> when (privacyConfig.maskLevel) {
                            // Each level widens the last: LIGHT masks only type-checked
                            // candidates, MEDIUM adds EditText, CONSERVATIVE adds every TextView,
                            // and a null level masks nothing.
                            MaskLevel.LIGHT -> TypeChecker.isMaskCandidate(view)
                            MaskLevel.MEDIUM -> {
                                TypeChecker.isMaskCandidate(view) ||
                                    view is EditText
                            }
                            MaskLevel.CONSERVATIVE -> {
                                TypeChecker.isMaskCandidate(view) ||
                                TypeChecker.isMaskCandidate(view) ||
                                view is EditText ||
                                view is TextView
                            }
                            null -> false
                        }
                    },
                createdAt = System.currentTimeMillis(),
            )

        // 缓存新条目
        viewCache.put(key, entry)
        return entry
    }
}
