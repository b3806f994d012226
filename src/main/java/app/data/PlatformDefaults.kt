package app.data

import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import timber.log.Timber

/**
 * The image loader's own component: every request passes through it, and in debuggable builds
 * a request that fails is logged with its data.
 */
object PlatformDefaults : Interceptor {
    @JvmStatic
    var debuggable: Boolean = false

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val result = chain.proceed(chain.request)
        if (debuggable && result is ErrorResult) {
            Timber.w(result.throwable, "Image load failed: %s", chain.request.data)
        }
        return result
    }
}
