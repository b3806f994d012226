package adapters

import module.ContainerEvent
import module.ContainerViewModel
import module.processEvent

/**
 * A bound function reference (R8-merged, as the compiler builds them: arity, receiver, owner,
 * name, JVM signature, flags, kind). Kind 26 is ContainerViewModel::processEvent. References to the
 * same function of the same receiver are equal, so that a recomposition keeps what it built from one.
 */
class BoundEventReference(
    private val arity: Int,
    private val receiver: Any?,
    private val owner: Class<*>,
    private val name: String,
    private val signature: String,
    private val flags: Int,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            else -> (receiver as ContainerViewModel).processEvent(event as ContainerEvent)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is BoundEventReference && other.receiver === receiver && other.owner == owner &&
            other.name == name && other.signature == signature && other.kind == kind

    override fun hashCode(): Int = (System.identityHashCode(receiver) * 31 + name.hashCode()) * 31 + signature.hashCode()

    override fun toString(): String = "function $name (arity $arity, flags $flags)"
}
