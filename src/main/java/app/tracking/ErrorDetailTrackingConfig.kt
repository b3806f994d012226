package app.tracking

import kotlinx.serialization.Serializable

/** Configuration for error-detail tracking */
@Serializable
data class ErrorDetailTrackingConfig(
    /** Enable error-detail tracking */
    val enabled: Boolean = false,
    /** Number of HTTP requests for error-detail tracking, or null if not set */
    val numberOfHttpRequests: Int? = null
)
