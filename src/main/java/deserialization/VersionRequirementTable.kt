/*
 * The version requirements that a class's metadata lists, as ComposeUtils.requirementsOf builds
 * them: one table per non-empty list, and one shared empty table. kotlin-reflect's own table
 * hides its constructor and its empty instance.
 */
package deserialization

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class VersionRequirementTable(val requirements: List<ProtoBuf.VersionRequirement>) {
    companion object {
        @JvmField
        val EMPTY = VersionRequirementTable(emptyList())
    }
}
