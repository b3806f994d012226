/*
 * Holds subscription settings for kotlinx.serialization; absent keys decode as disabled flags and
 * empty values.
 */
package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

@Serializable
data class Subscription(
    val enabled: Boolean = false,
    val laligaOffer: Boolean = false,
    val tvQRCode: String = "",
    val isps: List<String> = emptyList()
)
