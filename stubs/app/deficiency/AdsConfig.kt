// Stand-in for the Bitmovin player SDK's deficiency factory as PlayerComponents holds it.
package app.deficiency

class AdsConfig {
    val messageProvider = MessageProvider()

    /** The player error of a code, its cause and message (what PlayerSetupException carries). */
    fun createPlayerError(code: errors.PlayerFailureCode, cause: Throwable?, message: String?) = event.PlayerAction(code, message, cause)
}

/** The SDK's error message table is not held: a message is its code and the detail given. */
class MessageProvider {
    fun getMessage(code: Any, detail: String?): String = listOfNotNull(code.toString(), detail).joinToString(": ")
}
