package app1001.common.domain.model.account

/** Only `.name` is read (PlayerActivity.kt:682). */
enum class UserType {
    Guest,
    LoggedIn,
    SubscribedISP,
    SubscribedDirectConsumer,
}
