/*
 * Stand-in for the ISP activation service, which can't be reached here: it activates OSN for a
 * signed-in account that the seed's "isp" section lists as eligible ("osnEligible"), keeps the
 * activated accounts in memory, answers false for any other account and refuses an unknown one.
 */
package backend

import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object Isp {
    private val eligible: Set<String> by lazy {
        Backend.seed.getValue("isp").jsonObject.getValue("osnEligible").jsonArray.mapTo(HashSet()) { it.jsonPrimitive.content }
    }

    private val activated = mutableSetOf<String>()

    /** Activates OSN for the account of the login: true once activated, false for one that isn't eligible. */
    @Synchronized
    fun activateOsn(login: String): Boolean {
        val account = Auth.account(login) ?: throw Auth.Failure("USER_NOT_FOUND", "No account for $login")
        return (account.userId in eligible).also { if (it) activated += account.userId }
    }
}
