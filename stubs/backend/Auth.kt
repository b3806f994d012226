/*
 * Stand-in for the app's sign-in and OTP service, which can't be reached here: it knows the seed's
 * accounts ("accounts" in seed.json, an account marked "blocked" refused), checks passwords,
 * the accounts' subscriptions ("subscriptions", "subscriptionType": none and 0, unpaid, unless seeded),
 * records the one-time code it "sends" to a phone number or email and accepts only that code; a
 * recipient that verified a new-account code signs up once with a password of its choice.
 */
package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.random.Random

object Auth {
    class Account(
        val userId: String,
        var email: String,
        val phoneNumber: String,
        var password: String,
        val blocked: Boolean,
        val subscriptionType: Int,
        val subscriptions: List<JsonObject>,
    )

    /** A refusal, with the service's error code (USER_NOT_FOUND, USER_BLOCKED, INVALID_CODE, USER_EXISTS). */
    class Failure(val code: String, message: String) : Exception(message)

    private val accounts: MutableList<Account> by lazy {
        Backend.seed.getValue("accounts").jsonArray.mapTo(mutableListOf()) { element ->
            val account = element.jsonObject
            fun text(key: String) = account.getValue(key).jsonPrimitive.content
            Account(
                text("userId"), text("email"), text("phoneNumber"), text("password"),
                account["blocked"]?.jsonPrimitive?.boolean ?: false,
                account["subscriptionType"]?.jsonPrimitive?.int ?: 0,
                account["subscriptions"]?.jsonArray?.map { it.jsonObject } ?: emptyList(),
            )
        }
    }

    private val sentCodes = mutableMapOf<String, String>()

    private val verified = mutableSetOf<String>()

    /** The account whose phone number (with or without its "+") or email is the login. */
    @Synchronized
    fun account(login: String): Account? {
        val key = login.trim().removePrefix("+")
        return accounts.firstOrNull { it.phoneNumber == key || it.email.equals(key, ignoreCase = true) }
    }

    private fun known(login: String): Account {
        val account = account(login) ?: throw Failure("USER_NOT_FOUND", "No account for $login")
        if (account.blocked) throw Failure("USER_BLOCKED", "This account is blocked")
        return account
    }

    /** The account when the password is its own, null for a wrong password. */
    fun signIn(login: String, password: String): Account? = known(login).takeIf { it.password == password }

    /** Sends a new code to the recipient (records it) and answers the recipient. */
    @Synchronized
    fun sendCode(recipient: String, forNewAccount: Boolean = false): String {
        if (!forNewAccount) known(recipient) else if (account(recipient) != null) throw Failure("USER_EXISTS", "$recipient has an account")
        sentCodes[recipient] = Random.nextInt(1000, 10000).toString()
        return recipient
    }

    /** The last code sent to the recipient, as the recipient's phone or mailbox shows it. */
    @Synchronized
    fun sentCode(recipient: String): String? = sentCodes[recipient]

    /** Whether the code is the one last sent to the recipient; a matched code is used up. */
    @Synchronized
    fun verifyCode(recipient: String, code: String): Boolean =
        (sentCodes[recipient] == code).also {
            if (it) {
                sentCodes.remove(recipient)
                verified += recipient
            }
        }

    /** A new account for a recipient (phone number or email) that verified its code and has none yet. */
    @Synchronized
    fun signUp(login: String, password: String): Account {
        if (account(login) != null) throw Failure("USER_EXISTS", "$login has an account")
        if (!verified.remove(login)) throw Failure("INVALID_CODE", "$login has not verified a code")
        val email = if ("@" in login) login else ""
        val account = Account("user-${accounts.size + 1}-${login.hashCode().toUInt()}", email, if ("@" in login) "" else login.trim().removePrefix("+"), password, false, 0, emptyList())
        accounts += account
        return account
    }

    /** Gives the account another email, one that no other account has. */
    @Synchronized
    fun updateEmail(userId: String, email: String) {
        val account = accounts.firstOrNull { it.userId == userId } ?: throw Failure("USER_NOT_FOUND", "No account $userId")
        if (accounts.any { it !== account && it.email.equals(email, ignoreCase = true) }) throw Failure("USER_EXISTS", "$email has an account")
        account.email = email
    }

    /** Removes the account. */
    @Synchronized
    fun deleteAccount(userId: String) {
        if (!accounts.removeIf { it.userId == userId }) throw Failure("USER_NOT_FOUND", "No account $userId")
    }

    /** The user's subscriptions, each with its endDate and type; none for an unknown user. */
    @Synchronized
    fun subscriptions(userId: String): List<JsonObject> = accounts.firstOrNull { it.userId == userId }?.subscriptions ?: emptyList()
}
