package programs

import guide.GuideEvent
import guide.GuideViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to the guide view model's processEvent, as the compiler builds it: the guide
 * screen's events reach the view model it was bound to.
 */
class ProgramEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        (boundReceiver as GuideViewModel).processEvent(event as GuideEvent)
        return Unit
    }
}
