package app1001.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** VideoMapper.kt:99-102 passes the same "1001ratingmpaa" string to both slots. */
@Parcelize
data class ParentalRating(
    val id: String,
    val rating: String,
) : Parcelable
