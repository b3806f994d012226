package app.managesubscription

import app1001.common.domain.model.AuthState

/** The app's strings that ContentLambda names without an import. */
object R {
    object string {
        val enter_voucher = mobile.app.R.string.enter_voucher
        val enter_code = mobile.app.R.string.enter_code
    }
}

/** AuthState's logged-in flag, called as a function (ActionLambda kind 3). */
fun AuthState.isLoggedIn(): Boolean = isLoggedIn
