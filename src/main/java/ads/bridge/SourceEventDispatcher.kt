/*
 * A merged function reference over the source events of the ad module (kind 29: the ad
 * controller's onAdSourceLoaded): it compares equal to another reference of the same receiver,
 * name and signature, which is how the ad controller removes the one it registered.
 */
package ads.bridge

import kotlin.jvm.internal.FunctionReferenceImpl

class SourceEventDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = Unit
}
