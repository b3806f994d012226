package app1001.common.domain.model.account

/** Built positionally at app/playback/ads/AdTagCollector.kt:287-291 (userId, first email, mobileNumber). */
data class User(
    val userId: String,
    val email: String,
    val phoneNumber: String,
)
