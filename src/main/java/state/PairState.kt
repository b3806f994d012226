package state

/** A pair of strings and whether it holds one (app/event/ActivationFlowCollector.kt kind 1). */
data class PairState(
    val hasValue: Boolean = false,
    val pair: Pair<String, String> = Pair("", ""),
)
