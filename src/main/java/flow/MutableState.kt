package flow

/** The state holder as app/ads/bitmovin/AdEventDispatcher.kt reads it: a state flow of any value, updated by compare-and-set. */
typealias MutableState = kotlinx.coroutines.flow.MutableStateFlow<Any?>
