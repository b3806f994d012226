/*
 * A plugin-serializable implementation of z7.d_2 that returns replaceContentDuration, which may be
 * null, from a().
 */
package serializers

import kotlinx.serialization.Serializable

@Serializable
data class DefaultAdConfigSurrogate(
    val replaceContentDuration: Double?
) : z7.d_2 {
    override fun a(): Double? = replaceContentDuration
}
