package of

/** kotlin-reflect's class id (app/ui/wrappers/OuterClassIdReference.kt). */
typealias ClassId = kotlin.reflect.jvm.internal.impl.name.ClassId
