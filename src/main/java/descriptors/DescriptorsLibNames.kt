package descriptors

/** kotlin-reflect's type parameter descriptor (app/types/approximation/TypeParameterProjections.kt). */
typealias TypeParameter = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
