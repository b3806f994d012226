/* Stand-in for kotlinx-serialization's descriptor builder (renamed package): keeps what it is given. */
package descbuilder

import serialdesc.SerialDescriptor

class BuiltDescriptor(val serialName: String, val kind: Any, val typeParameters: Array<SerialDescriptor>, val builder: Any?)

fun createDescriptor(serialName: String, kind: Any, typeParameters: Array<SerialDescriptor>, builder: Any?) =
    BuiltDescriptor(serialName, kind, typeParameters, builder)
