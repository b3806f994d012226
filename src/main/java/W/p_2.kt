package W

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

/**
 * Compose's ComposerImpl under its shrunk name, and the members that compiled Compose code calls
 * on it, as extensions that call the public Composer API.
 */
typealias p_2 = Composer

/** startRestartGroup */
fun Composer.V(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup */
fun Composer.t(): ScopeUpdateScope? = endRestartGroup()

/** startReplaceGroup */
fun Composer.T(key: Int) = startReplaceGroup(key)

/** end(isNode): endNode for a node, endReplaceGroup otherwise */
fun Composer.r(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** rememberedValue */
fun Composer.J(): Any? = rememberedValue()

/** updateRememberedValue */
fun Composer.d0(value: Any?) = updateRememberedValue(value)

/** changed */
fun Composer.f(value: Any?): Boolean = changed(value)

/** startReusableNode */
fun Composer.X() = startReusableNode()

/** createNode */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** useNode */
fun Composer.g0() = useNode()

/** consume */
@OptIn(InternalComposeApi::class)
fun <T> Composer.k(key: CompositionLocal<T>): T = consume(key)

/** currentCompositionLocalMap */
@OptIn(InternalComposeApi::class)
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap

/** inserting */
val Composer.O: Boolean get() = inserting

/** compoundKeyHash */
@OptIn(InternalComposeApi::class)
val Composer.P_3: Int get() = compoundKeyHash

/** The restart lambda of an ended restart group: updateScope. */
var ScopeUpdateScope.d: ((Composer, Int) -> Unit)?
    get() = null
    set(value) {
        if (value != null) updateScope(value)
    }
