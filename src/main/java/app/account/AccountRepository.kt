package app.account

import app1001.common.domain.model.account.User
import kotlinx.coroutines.flow.StateFlow

/** The signed-in account. */
interface AccountRepository {
    /** The signed-in user, or null when signed out. */
    val userFlow: StateFlow<User?>

    /** Whether the user has family-safe mode on, which hides content that isn't family safe. */
    val familySafeMode: StateFlow<Boolean>
}
