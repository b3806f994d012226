/* Stand-in for kotlinx-serialization's enum and lazy serializer holders (renamed package), as app/mapping/SwitchLambda.kt kinds 14-16 read them. */
package serialinternal

import serializers.SerializerRef

class EnumHolder(val values: Array<out Enum<*>>, var cached: Any? = null)

class Holder(val factory: (Any?) -> Any?)

class SerialDescriptorWrapper(val serializer: SerializerRef)
