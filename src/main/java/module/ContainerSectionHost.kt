/*
 * Chooses what the container section shows from the view model's ui state: an error view with
 * retry, a grid when the only container uses a Grid template, a padded box holding list content
 * built by x_2, or an empty view. Top padding comes from insets only when shouldAddTopPadding is
 * set. Bits in defaults replace onRetry with NoOpAction.NONE and emptyAction with an empty string.
 * The resolved values, not the originals, go to SectionRecomposer.
 */
package module

import C.E0
import C.U_2
import C.h0_2
import C.x_2

import I0.r0_2

import W.*

import androidx.compose.runtime.Composer

import app1001.common.domain.model.cms.Container

import adapters.BoundEventReference

import empty.EmptyView

import errors.ErrorView

import recompose.SectionRecomposer

import uistate.ContainerUiState

// Renders the containers of the view model as a grid, a list, an error or an empty state.
object ContainerSectionHost {
    /**
     * Example: defaults = 8 replaces only the retry action. defaults = 0x28 also makes query
     * empty, which selects the first empty-state message when there is nothing to show.
     */
    @JvmStatic
    fun Section(
        vm: ContainerViewModel,
        onItemEvent: (Any?) -> Unit,
        onContainerEvent: (Any?) -> Unit,
        onRetry: () -> Unit,
        onActionEvent: (Any?) -> Unit,
        emptyAction: String,
        onListAction: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as W.p_2
        composerImpl.V(212548413)
        val retry: () -> Unit = if ((defaults and 8) != 0) {
            NoOpAction.NONE
        } else {
            onRetry
        }
        val query = if ((defaults and 0x20) != 0) {
            ""
        } else {
            emptyAction
        }
        // Every branch below reads uiState.value as a ContainerUiState.
        val uiState = Nh.b_2.F(vm.state(), composerImpl)
        // Points at vm's processEvent, which per its descriptor takes a ContainerEvent and returns
        // nothing. Only the grid path uses it.
        val eventHandler = BoundEventReference(
            1,
            vm,
            ContainerViewModel::class.java,
            "processEvent",
            "processEvent(Lmobile/ui/modular/module/ContainerEvent;)V",
            0,
            26
        )
        val offsetState = Nh.b_2.F(vm.combinedState, composerImpl)
        composerImpl.T(-1955462033)
        // Without shouldAddTopPadding, the padding comes from a_2.a(0.0f, 3) instead of insets and
        // density.
        val contentPadding: h0_2 = if ((uiState.value as ContainerUiState).shouldAddTopPadding) {
            val insets = C.e_2.e(composerImpl)
            val density = composerImpl.k(r0_2.f) as d1.b_2
            U_2(insets.f, density)
        } else {
            androidx.compose.foundation.layout.a_2.a(0.0f, 3)
        }
        composerImpl.r(false)
        // The error check comes first, so an error state shows ErrorView even when containers hold
        // items.
        if ((uiState.value as ContainerUiState).isError) {
            composerImpl.T(-489624916)
            ErrorView.show(
                G4.c_2.c(2131952036, composerImpl, 0),
                null,
                retry,
                composerImpl,
                changed shr 3 and 0x380
            )
            composerImpl.r(false)
        } else {
            // Content needs both hasNoContent false and at least one container. An empty
            // containers list shows the empty view even if the state reports content.
            if (!(uiState.value as ContainerUiState).hasNoContent && vm.containers.isNotEmpty()) {
                val containers = vm.containers
                composerImpl.T(-489156010)
                // Only a single container with a Grid template takes the grid path. Two grid
                // containers go to the list path.
                if (containers.size == 1 && containers.first().template is Container.Template.Grid) {
                    composerImpl.T(-489066513)
                    // With exactly one container, the first value of stateByContainer is that
                    // container's state flow.
                    val gridState = vm.stateByContainer.values.first()
                    composerImpl.T(-1955432944)
                    // The E0 wrapper around eventHandler is stored with d0 and reused from J(). It
                    // is rebuilt only when f(eventHandler) is true or J() returns W.l_2.a.
                    val referenceChanged = composerImpl.f(eventHandler)
                    var handler = composerImpl.J()
                    if (referenceChanged || handler == W.l_2.a) {
                        handler = E0(eventHandler, 5)
                        composerImpl.d0(handler)
                    }
                    val onEvent = handler as Function2<*, *, *>
                    composerImpl.r(false)
                    // combinedState holds an Int, so the Number cast and toInt pass its current
                    // value.
                    ContainerGrid.show(
                        contentPadding,
                        gridState,
                        onEvent,
                        onItemEvent,
                        (offsetState.value as Number).toInt(),
                        composerImpl,
                        changed shl 6 and 0x1c00 or 0x40
                    )
                    composerImpl.r(false)
                } else {
                    composerImpl.T(-488605543)
                    val boxModifier = Kb.a_2.S(
                        androidx.compose.foundation.layout.a_2.h(i0.o_2.a, contentPadding)
                    )
                    val measurePolicy = C.v_2.e(i0.b_2.a, false)
                    val compositeKeyHash = composerImpl.P_3
                    val localMap = composerImpl.m()
                    val materialized = i0.a_2.d(composerImpl, boxModifier)
                    val constructor = H0.h_2.b
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.g0()
                    }
                    W.d_2.W(composerImpl, measurePolicy, H0.h_2.f)
                    W.d_2.W(composerImpl, localMap, H0.h_2.e)
                    val setCompositeKeyHash = H0.h_2.i
                    if (composerImpl.O || composerImpl.J() != compositeKeyHash) {
                        j6.h_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    W.d_2.W(composerImpl, materialized, H0.h_2.c)
                    // The list content receives offsetState itself rather than its current value,
                    // along with vm and the callbacks.
                    yb.f_2.g(
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        x_2(vm, onItemEvent, onContainerEvent, onActionEvent, onListAction, offsetState),
                        composerImpl,
                        0,
                        255
                    )
                    // r(true) matches X() and r(false) matches T(-488605543).
                    composerImpl.r(true)
                    composerImpl.r(false)
                }
                composerImpl.r(false)
            } else {
                composerImpl.T(-489449456)
                // An empty query picks one string resource and any other query picks another, and
                // both are shown through EmptyView.
                if (query.length == 0) {
                    composerImpl.T(-489423478)
                    EmptyView.show(G4.c_2.c(2131952414, composerImpl, 0), composerImpl, 0)
                    composerImpl.r(false)
                } else {
                    composerImpl.T(-489312219)
                    EmptyView.show(G4.c_2.c(2131952420, composerImpl, 0), composerImpl, 0)
                    composerImpl.r(false)
                }
                composerImpl.r(false)
            }
        }
        // When t() returns a scope, SectionRecomposer captures the resolved retry and query
        // together with the original changed and defaults.
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = SectionRecomposer(
                vm,
                onItemEvent,
                onContainerEvent,
                retry,
                onActionEvent,
                query,
                onListAction,
                changed,
                defaults
            )
        }
    }
}
