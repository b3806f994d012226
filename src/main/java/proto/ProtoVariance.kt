/* kotlin-reflect's metadata variance of a type parameter (IN, OUT, INV), under the name that ComposeUtils imports. */
package proto

typealias ProtoVariance = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter.Variance
