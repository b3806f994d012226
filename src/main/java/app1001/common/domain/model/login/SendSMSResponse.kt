/*
 * Holds the recipient of a sent SMS; it defaults to an empty string.
 */
package app1001.common.domain.model.login

data class SendSMSResponse(
    val to: String = "",
)
