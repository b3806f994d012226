package profile

/** What the profile screen asks of ProfileViewModel (app/ads/bitmovin/AdEventDispatcher.kt kind 8). */
sealed interface ProfileAction

/** Saves the edited profile, when it is valid. */
data object SaveProfile : ProfileAction

/** The email field's new text. */
data class UpdateProfile(val value: String) : ProfileAction

/** Hides the last error. */
data object ClearProfileError : ProfileAction

/** Loads the profile of the account with this phone number or email. */
data class LoadProfile(val value: String) : ProfileAction

data class ProfileState(
    val email: String = "",
    val phoneNumber: String = "",
    val isLoading: Boolean = false,
    val isSaved: Boolean = false,
    val errorMessage: String? = null,
)
