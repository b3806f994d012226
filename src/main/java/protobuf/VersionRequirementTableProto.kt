/* kotlin-reflect's metadata message of version requirements, under the name that ComposeUtils imports. */
package protobuf

typealias VersionRequirementTableProto = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable
