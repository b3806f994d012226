@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.consent.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import theme.AppColors
import theme.sheetBackground as themeSheetBackground

/*
 * Shrunk members that the consent sheet, dialog and detail action lambdas call on library types
 * and on shared name objects, under the names that they call.
 */

/** Modifier.composed(inspectorInfo, factory). */
@Suppress("UNCHECKED_CAST")
fun i0.a_2.b(modifier: Modifier, inspectorInfo: Any?, factory: Any?): Modifier =
    modifier.composed(inspectorInfo as (InspectorInfo) -> Unit, factory = factory as @Composable Modifier.() -> Modifier)

/** Alignment.Start and Alignment.CenterHorizontally. */
val i0.b_2.m: Alignment.Horizontal get() = Alignment.Start
val i0.b_2.n: Alignment.Horizontal get() = Alignment.CenterHorizontally

/** fillMaxHeight(fraction). */
fun androidx.compose.foundation.layout.c_2.b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

/** padding(all) and padding(horizontal, vertical) with its defaults mask (1: horizontal, 2: vertical). */
fun androidx.compose.foundation.layout.a_2.i(modifier: Modifier, all: Int): Modifier = modifier.padding(all.dp)

fun androidx.compose.foundation.layout.a_2.k(modifier: Modifier, horizontal: Int, vertical: Float, mask: Int): Modifier =
    modifier.padding(
        horizontal = if (mask and 1 == 0) horizontal.dp else 0.dp,
        vertical = if (mask and 2 == 0) vertical.dp else 0.dp,
    )

/** LaunchedEffect(key, block): block is a compiled suspend lambda over the effect's scope. */
@Suppress("UNCHECKED_CAST")
fun W.d_2.f(composer: Composer, key: Any?, block: Any?) {
    val effect: @Composable () -> Unit = { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }
    (effect as (Composer, Int) -> Unit)(composer, 0)
}

/** MutableState's value read as its getter. */
fun <T> MutableState<T>.getValue(): T = value

/** The sheet's anchored-draggable state, its current value as a state, and its anchors. */
val SheetState.c: AnchoredDraggableState<SheetValue> get() = anchoredDraggableState

val <T> AnchoredDraggableState<T>.g: MutableState<T> get() = mutableStateOf(currentValue)

fun AnchoredDraggableState<SheetValue>.f(): SheetAnchors =
    SheetAnchors(SheetValue.entries.filter { anchors.hasAnchorFor(it) }.associateWith { anchors.positionOf(it) })

/** The sheet's anchors (a): each value that the sheet can settle at, with its offset. */
class SheetAnchors(@JvmField val a: Map<SheetValue, Float>)

/** A focus requester called as a function: requestFocus. */
operator fun FocusRequester.invoke() = requestFocus()

/** MutableSharedFlow.tryEmit. */
fun <T> MutableSharedFlow<T>.s(value: T): Boolean = tryEmit(value)

/** NavController.popBackStack, and navigate(route) with its defaults mask. */
fun NavController.f(): Boolean = popBackStack()

@Suppress("UNUSED_PARAMETER")
fun NavController.Companion.d(controller: NavController, route: String, launchSingleTop: Boolean, options: Any?, extras: Any?, mask: Int) =
    controller.navigate(route) { this.launchSingleTop = launchSingleTop }

/** MutableState's value set as its setter. */
fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}

/** A country's dialling code. */
val app.countries.CountryItem.b: String get() = dialCode

/** ImeAction's value. */
val androidx.compose.ui.text.input.ImeAction.d: Int get() = hashCode()

/** updateParameters(onDismissRequest, properties, layoutDirection) of Compose UI's dialog window. */
@Suppress("UNCHECKED_CAST")
fun h1.p_2.d(onDismissRequest: Function0<*>?, properties: androidx.compose.ui.window.DialogProperties?, layoutDirection: androidx.compose.ui.unit.LayoutDirection?) =
    updateParameters(onDismissRequest as () -> Unit, properties!!, layoutDirection!!)

/** updateParameters(onDismissRequest, properties, layoutDirection) of the bottom sheet's dialog window. */
@Suppress("UNCHECKED_CAST")
fun T.N_2.c(onDismissRequest: Function0<*>?, properties: androidx.compose.material3.ModalBottomSheetProperties?, layoutDirection: androidx.compose.ui.unit.LayoutDirection?) =
    updateParameters(onDismissRequest as () -> Unit, properties!!, layoutDirection!!)

/** The Unit instance under its shrunk name (as me.a). */
val Unit.a: Unit get() = Unit

/**
 * The country picker's confirm action (kind 4) as the picker builds it, with its callbacks typed
 * as the picker holds them.
 */
@Suppress("UNCHECKED_CAST")
fun DetailActionLambda(items: List<*>?, selectedIndex: MutableState<*>?, onItemSelected: Function2<*, *, *>?, onExpandedChange: Function1<*, *>?) =
    DetailActionLambda(onExpandedChange, items, selectedIndex, onItemSelected, 4)

/** The theme's sheet background (theme.sheetBackground), under the name the consent dialog calls without importing it. */
fun AppColors.sheetBackground(): androidx.compose.ui.graphics.Color = themeSheetBackground()
