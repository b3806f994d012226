// Stand-in for the Bitmovin player SDK's ad warning codes (the warning code class, F7.l_2) and the player error codes of its
// IMA module, under the app.config names.
package app.config

typealias AdErrorCode = F7.l_2

enum class PlayerErrorCode { DisablingImaUiFailed, ApplyingImaUiElementPreferenceFailed }
