package jf

/** kotlin-reflect's metadata type (app/ui/wrappers/ItemCountLambda.kt counts its arguments). */
typealias Q = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type
