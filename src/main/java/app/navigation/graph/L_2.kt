package app.navigation.graph

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The subscription route that the detail's subscribe action opens (the graph's destination takes
 * no origin argument, so the origin state is not part of it), and whether it opens as the single
 * top of its stack.
 */
object L_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun c(origin: MutableState<*>?): String = "subscription_destination"

    @JvmStatic
    fun d(singleTop: State<*>?): Boolean = singleTop?.value as? Boolean ?: true
}
