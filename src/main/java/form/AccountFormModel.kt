package form

import app.accounts.AccountRepository

/** The account form's model, handed the account repository after it is made. */
class AccountFormModel {
    var accountRepository: AccountRepository? = null
}
