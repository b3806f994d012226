/*
 * Two function objects that report a warning code and message as a WarningEvent. One emits through
 * the AdPlaybackController's emitter and the other through the ImaAdHandler's.
 */
package ads.ima

import deficiency.WarningCode
import events.WarningEvent

class ErrorReporter(val adBreakController: AdPlaybackController) : (WarningCode, String) -> Unit {
    override fun invoke(code: WarningCode, message: String) {
        adBreakController.eventEmitter.emit(WarningEvent(code, message))
    }
}

class ImaAdHandlerErrorReporter(val adHandler: ImaAdHandler) : (WarningCode, String) -> Unit {
    override fun invoke(code: WarningCode, message: String) {
        adHandler.eventEmitter.emit(WarningEvent(code, message))
    }
}
