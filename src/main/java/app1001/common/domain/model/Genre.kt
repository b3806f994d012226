/*
 * Holds one genre as a nullable id and a name, Parcelable through @Parcelize.
 */
package app1001.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Genre(
    val id: String?,
    val name: String,
) : Parcelable
