@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

/*
 * Describes an enum as a named descriptor whose elements are each a childless descriptor named
 * after the enum and the element. Equality accepts any descriptor of enum kind with the same
 * serial name and the same cachedNames result. Hashing combines the serial name with the element
 * names.
 */
package collections

import descriptors.EnumKind
import descriptors.SerialDescriptor
import descriptors.elementNames
import kinds.SerialKind

class EnumSerialDescriptor(serialName: String, elementsCount: Int) :
    SerialDescriptorBase(serialName, null, elementsCount) {

    override val kind: SerialKind = EnumKind
    /**
     * Built on the first element lookup: for serialName "Color" and element "Red", the child is
     * named "Color.Red".
     */
    private val elementDescriptors: Lazy<Array<SerialDescriptor>> = lazy {
        Array<SerialDescriptor>(elementsCount) { index ->
            SerialDescriptorBase("$serialName.${getElementName(index)}", null, 0)
        }
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return elementDescriptors.value[index]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SerialDescriptor) return false
        // This compares identity, so only the EnumKind object itself passes.
        if (other.kind !== EnumKind) return false
        if (serialName != other.serialName) return false
        if (cachedNames(this) != cachedNames(other)) return false
        return true
    }

    override fun hashCode(): Int {
        val result = serialName.hashCode()
        var namesHash = 1
        for (name in elementNames) {
            // Rolling hash over the names in order, so reordering the elements changes the result.
            namesHash = namesHash * 31 + name.hashCode()
        }
        return result * 31 + namesHash
    }

    override fun toString(): String {
        return elementNames.joinToString(", ", "$serialName(", ")")
    }

}
