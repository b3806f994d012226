package app.mapping

/** kotlin-reflect's lazy Java annotation descriptor, which SwitchLambda kind 0 reads (the left-out LazyAnnotationDescriptor.kt copies it). */
typealias LazyAnnotationDescriptor = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
