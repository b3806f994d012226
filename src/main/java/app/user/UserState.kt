package app.user

/** The signed-in user that the main screen shows (app.data.UserRepository.user). */
typealias UserState = app1001.common.domain.model.account.User
