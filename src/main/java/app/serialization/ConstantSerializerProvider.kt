/*
 * Wraps one fixed serializer so it can stand wherever a provider keyed by type arguments is
 * expected.
 */
package app.serialization

import kotlinx.serialization.KSerializer

/**
 * Provides the same serializer whatever type arguments are requested.
 */
class ConstantSerializerProvider(
    val serializer: KSerializer<*>
) : SerializerProviderBase() {
    override fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
        return serializer
    }

    /**
     * Equality and hash use only the wrapped serializer, so providers around equal serializers are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ConstantSerializerProvider) return false
        return other.serializer == serializer
    }

    override fun hashCode() = serializer.hashCode()
}
