package mobile.app

/**
 * Handed on with a video to cast; the cast delegate reports through it.
 */
fun interface ResourceProviderCallback {
    fun onResult(error: Throwable?)
}
