package app1001.common.domain.model

import app1001.common.domain.model.account.User

sealed class AuthState {
    /**
     * Read as a property at app/player3/PlayerStateCollector3.kt:40, PlayerStateCollector.kt:94,
     * app/replay/ActionInvoker.kt:99, app/player3/PlayerViewModel.kt:562; called as isLoggedIn() at
     * app/event/LoginStateHandler.kt:12, app/managesubscription/ActionLambda.kt:38,
     * PlayerActivity.kt:671 (conflict: Kotlin cannot have both; Java callers get isLoggedIn() anyway).
     */
    abstract val isLoggedIn: Boolean

    /** app/settings/SettingsViewModel.kt:70; app/playback/ads/AdTagCollector.kt:298 */
    data object Anonymous : AuthState() {
        override val isLoggedIn: Boolean get() = false
    }

    /** app/playback/ads/AdTagCollector.kt:286; `.user` at app/settings/SettingsViewModel.kt:84 */
    data class LoggedIn(val user: User) : AuthState() {
        override val isLoggedIn: Boolean get() = true
    }
}
