/*
 * Stand-in for kotlinx-serialization's descriptor internals under the renamed package that
 * app/mapping/SwitchLambda.kt kinds 6, 16 and 17 use: a descriptor's kind, elements and their
 * annotations, and the kinds that a built descriptor takes.
 */
package serialdesc

enum class DescriptorKind { CLASS, OBJECT, LIST, MAP }

object OpenKinds {
    val DEFAULT = "OPEN"
}

object StructureKinds {
    val OBJECT = DescriptorKind.OBJECT
}

interface SerialDescriptor {
    val kind: DescriptorKind

    fun elementCount(): Int

    fun elementName(index: Int): String

    fun elementAnnotations(index: Int): List<Any>
}
