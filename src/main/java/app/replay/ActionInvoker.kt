/*
 * Packs many small callbacks into one class: kind picks a branch, and invoke casts subject and
 * argument to the types that branch expects before running it. The string, list and index branches
 * return their value, and the others return Unit.
 */
package app.replay

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.isp.GracePeriodStatus
import mobile.app.R
import rg.g
import cast.CastDelegate
import cast.CastDelegateBlock
import com.amplitude.android.sessionreplay.config.ConfigManager
import consent.ConsentResult
import consent.ConsentUiState
import dialog.DialogClosed
import grace.GracePeriodExpired
import grace.GraceUiState
import grace.GraceViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import selection.SelectionEvent
import selection.SelectionState
import sheet.SheetClosed
import subscription.SubscriptionCatalog
import tabs.AssetTab
import tabs.TabDefaults

/**
 * 按 [kind] 选择行为的无参回调；[subject] 与 [argument] 为各分支捕获的两个值。
 */
@Suppress("UNCHECKED_CAST")
class ActionInvoker(val kind: Int, val subject: Any?, val argument: Any?) : () -> Any? {
    /**
     * The casts are unchecked, so a kind paired with wrongly typed values fails with
     * ClassCastException only when invoked; any kind outside 0 to 16 takes the coroutine branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> "[WebView] Injected rrweb script into ${(subject as WebView).url}: ${argument as String}"

        1 -> {
            // A null sampling or privacy config prints null for its fields instead of failing, and
            // trimIndent strips the indentation the template shares.
            val config = subject as ConfigManager
            """
                -------------------------------------------
                ${argument as String}
                  configSource: ${config.configSource}
                  apiKey: ${config.apiKey}
                  optOut: ${config.optOut}
                  enableRemoteConfig: ${config.enableRemoteConfig}
                  captureEnabled: ${config.sessionReplayConfig.samplingConfig?.captureEnabled}
                  sampleRate: ${config.sessionReplayConfig.samplingConfig?.sampleRate}
                  maskLevel: ${config.sessionReplayConfig.privacyConfig?.maskLevel}
                -------------------------------------------
            """.trimIndent()
        }

        2 -> {
            (subject as (ApplicationStatus) -> Any?).invoke(argument as ApplicationStatus)
            Unit
        }

        // The flag is cleared before the callback runs, so it is already false when the closed
        // event is handled; case 9 does the same for sheets.
        3 -> {
            (argument as MutableState<Boolean>).value = false
            (subject as (DialogClosed) -> Any?).invoke(DialogClosed)
            Unit
        }

        4 -> {
            // Both routes are passed to g with true, then the consent state is replaced with the
            // primary button label and a success result.
            val navController = subject as rg.e_2
            navController.g("voucher_screen", true)
            val assets = SubscriptionCatalog.items
            navController.g("subscription?assetId={assetId}", true)
            val tab = TabDefaults.tab
            val state = argument as MutableState<ConsentUiState>
            state
                .value =
                state.value.copy(
                    R.string.consent_primary_button_label,
                    ConsentResult.Success,
                )
            Unit
        }

        // 按登录状态筛选：登录后可见、仅未登录可见、或两者皆非（始终可见）
        5 -> (subject as List<AssetTab>).filter {
            // Example: a tab with requiresLogin true and isPublic false is kept only when logged
            // in, and one with both false is always kept.
            val authState = argument as MutableState<AuthState>
            it.requiresLogin && authState.value.isLoggedIn ||
                it.isPublic && !authState.value.isLoggedIn ||
                !it.requiresLogin && !it.isPublic
        }

        // 只认前五个位置，其余返回 -1
        6 -> (subject as State<List<AssetTab>>).value.map { it.assetId }.indexOfFirst { Rf.n_2.e0(argument as String, it, false) }.takeIf { it <= 4 } ?: -1

        // Same search as case 6 on a plain list: a match at index 2 yields 2, while a match at
        // index 7 and no match both yield -1.
        7 -> (subject as List<AssetTab>).map { it.assetId }.indexOfFirst { Rf.n_2.e0(argument as String, it, false) }.takeIf { it <= 4 } ?: -1

        8 -> {
            (subject as Vf.k_2).b(argument)
            Unit
        }

        9 -> {
            (argument as MutableState<Boolean>).value = false
            (subject as (SheetClosed) -> Any?).invoke(SheetClosed)
            Unit
        }

        // The subject is itself an ActionInvoker, so one action can clear a flag and then chain
        // into another.
        10 -> {
            (argument as MutableState<Boolean>).value = false
            (subject as ActionInvoker).invoke()
            Unit
        }

        11 -> {
            // Only an expired grace period sends GracePeriodExpired, and every other status does
            // nothing.
            when ((argument as MutableState<GraceUiState>).value.gracePeriodStatus) {
                is GracePeriodStatus.ExpiredGracePeriod -> (subject as GraceViewModel).onEvent(GracePeriodExpired)
                else -> Unit
            }
            Unit
        }

        12 -> {
            // The result goes into the shared ObjectRef, so whoever holds the ref reads it after
            // invoking.
            val value = H0.e_2.i(argument as x.O_2, F0.V_2.a)
            (subject as Ref.ObjectRef<Any?>).element = value
            Unit
        }

        13 -> {
            val node = argument as x.p0_2
            H0.e_2.r(node).density
            node.e.k()
            val count = node.f.k()
            // Returns what Ce.a_2.O gives for the subject's a multiplied by node.f.k().
            Ce.a_2.O((subject as w2.r_2).a * count)
        }

        14 -> {
            // A locked selection skips both the event and the callback; case 15 repeats this with
            // SECONDARY.
            if (!(subject as SelectionState).isLocked) {
                (Ce.a_2.n() as D4.e_2).a(SelectionEvent.PRIMARY)
                (argument as () -> Any?).invoke()
            }
            Unit
        }

        15 -> {
            if (!(subject as SelectionState).isLocked) {
                (Ce.a_2.n() as D4.e_2).a(SelectionEvent.SECONDARY)
                (argument as () -> Any?).invoke()
            }
            Unit
        }

        16 -> {
            n0.h_2.a(subject as n0.h_2)
            (argument as MutableState<Boolean>).value = false
            Unit
        }

        else -> {
            // The coroutine is a child of the subject scope and is cancelled along with it.
            val block = CastDelegateBlock(argument as CastDelegate, null)
            (subject as CoroutineScope).launch(block = block)
            Unit
        }
    }
}
