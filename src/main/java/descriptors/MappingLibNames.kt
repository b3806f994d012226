package descriptors

/** kotlin-reflect's annotated element and declaration descriptor (app/mapping/SwitchLambda.kt kinds 1 and 5). */
typealias Annotated = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
typealias Descriptor = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
