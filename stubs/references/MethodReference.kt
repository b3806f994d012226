// Stand-in for the Kotlin compiler's bound method reference as the SDK's Web UI bridge builds it (arity, receiver, owner, name, signature, flags).
package references

class MethodReference(val arity: Int, val receiver: Any?, val owner: Class<*>, val name: String, val signature: String, val flags: Int, val kind: Int)
