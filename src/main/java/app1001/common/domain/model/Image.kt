package app1001.common.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Constructed positionally at app/catalog/VideoMapper.kt:164-177; no field is read by name in the
 * repo (readers are the missing helpers images.find / imaging.urlOf / images.imageOfType), so the
 * property names are
 */
@Parcelize
data class Image(
    val type: Type,
    val aspectRatio: Float,
    val urlTemplate: String,                                   // VideoMapper.kt:175 (contains "{transforms}/")
    val url: String,
) : Parcelable {
    enum class Type {
        Poster,
        Backdrop,
        Banner,
        BackdropClean,
    }
}
