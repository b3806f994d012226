package app.auth

import android.content.Context
import app.account.CredentialsStore
import app.playback.ads.AdTagCollector
import app1001.common.data.local.datasource.LocalUserAuthDataSourceImpl
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.account.User
import app1001.common.domain.model.subscription.ActiveSubscriptionResponse
import app1001.common.domain.model.subscription.Subscription
import app1001.common.domain.model.subscription.SubscriptionType
import app1001.common.domain.model.login.SendSMSResponse
import backend.Auth
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonPrimitive

/**
 * Sign-in, one-time codes and sign-out against the sign-in service. A signed-in user goes into the
 * credentials store (the app's auth state) and the "user_auth" preferences that the settings
 * screen reads; the service's refusals come back as ErrorResponse.
 */
class AuthRepository(
    private val context: Context,
    private val credentialsStore: CredentialsStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private fun preferences() = context.getSharedPreferences(LocalUserAuthDataSourceImpl.PREFERENCES, Context.MODE_PRIVATE)

    private suspend fun <T> call(block: () -> T): Result<T> = withContext(ioDispatcher) {
        try {
            Result.success(block())
        } catch (failure: Auth.Failure) {
            Result.failure(ErrorResponse(failure.code, failure.message.orEmpty()))
        }
    }

    /** True once signed in, false for a wrong password. */
    suspend fun loginWithPassword(password: String, phoneNumber: String): Result<Boolean> = call {
        Auth.signIn(phoneNumber, password)?.also { account ->
            preferences().edit()
                .putInt(KEY_SUBSCRIPTION_TYPE, account.subscriptionType)
                .putString(LocalUserAuthDataSourceImpl.KEY_PHONE_NUMBER, account.phoneNumber)
                .putString(LocalUserAuthDataSourceImpl.KEY_EMAIL, account.email)
                // The session that the main screen plays media for (app.preferences.SessionStore).
                .putString(app.preferences.SessionStore.KEY_SESSION_TOKEN, account.userId)
                .apply()
            credentialsStore.user.value = User(account.userId, account.email, account.phoneNumber)
        } != null
    }

    /** Sends a password-reset code to the phone number. */
    suspend fun sendResetOtp(phoneNumber: String): Result<SendSMSResponse> = call { SendSMSResponse(Auth.sendCode(phoneNumber)) }

    /** Sends a sign-up code to a phone number or email that has no account yet. */
    suspend fun sendSignUpCode(login: String): Result<SendSMSResponse> = call { SendSMSResponse(Auth.sendCode(login, forNewAccount = true)) }

    /** Whether the code is the one sent to the phone number or email. */
    suspend fun verifyCode(login: String, code: String): Result<Boolean> = call { Auth.verifyCode(login, code) }

    /** Creates the account of a verified phone number or email, then signs in with it. */
    suspend fun signUp(login: String, password: String): Result<Boolean> =
        call { Auth.signUp(login, password) }.fold({ loginWithPassword(password, login) }, { Result.failure(it) })

    /** Sends a code to the signed-in user's phone number. */
    suspend fun requestOtp(): Result<SendSMSResponse> = call {
        SendSMSResponse(Auth.sendCode(credentialsStore.user.value?.phoneNumber.orEmpty()))
    }

    /** The account of a phone number or email. */
    suspend fun profile(login: String): Result<User> = call {
        val account = Auth.account(login) ?: throw Auth.Failure("USER_NOT_FOUND", "No account for $login")
        User(account.userId, account.email, account.phoneNumber)
    }

    /** Gives the signed-in user's account another email. */
    suspend fun updateEmail(email: String): Result<Unit> = call {
        Auth.updateEmail(credentialsStore.getUserCredentials().userId, email)
        preferences().edit().putString(LocalUserAuthDataSourceImpl.KEY_EMAIL, email).apply()
        credentialsStore.user.value = credentialsStore.user.value?.copy(email = email)
    }

    /** Deletes the signed-in user's account. */
    suspend fun deleteAccount(): Result<Unit> = call { Auth.deleteAccount(credentialsStore.getUserCredentials().userId) }

    /**
     * LoggedIn with the signed-in user, else Anonymous, published from the session as it changes
     * (AdTagCollector kind 4, which also tells tracking and messaging who the user is).
     */
    val activeState: Flow<AuthState> = flow {
        credentialsStore.user.collect(AdTagCollector(this, 4, AuthStateSynchronizer(credentialsStore), context.applicationContext))
    }

    /** The signed-in user's subscription type (0: free), as sign-in stored it. */
    val subscriptionType: Flow<Int> = credentialsStore.user.map { preferences().getInt(KEY_SUBSCRIPTION_TYPE, 0) }

    /** The signed-in user's active subscriptions. */
    suspend fun activeSubscription(): Result<ActiveSubscriptionResponse> = call {
        ActiveSubscriptionResponse(
            Auth.subscriptions(credentialsStore.getUserCredentials().userId).map { subscription ->
                Subscription(
                    endDate = subscription["endDate"]?.jsonPrimitive?.content,
                    type = subscription["type"]?.jsonPrimitive?.content?.let { SubscriptionType.valueOf(it) },
                )
            },
        )
    }

    /** Signs out: no user, no stored details. */
    fun logout() {
        preferences().edit().clear().apply()
        credentialsStore.user.value = null
    }

    companion object {
        const val KEY_SUBSCRIPTION_TYPE = "subscription_type"
    }
}
