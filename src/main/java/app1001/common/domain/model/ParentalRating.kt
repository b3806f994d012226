package app1001.common.domain.model

/** VideoMapper.kt:99-102 passes the same "1001ratingmpaa" string to both slots. */
data class ParentalRating(
    val id: String,
    val rating: String,
)
