/*
 * Stand-in for kotlin-reflect's lazy Java resolution components under the renamed package that
 * app/mapping/SwitchLambda.kt kinds 0-4 use: the module's class resolver, the annotation resolver,
 * the package finder, and a type parameter's owner context.
 */
package components

import context.LazyContext

class ResolvedClass(val fqName: Any?) {
    val defaultType: Any? get() = fqName
}

class ClassResolver {
    fun resolveClass(fqName: Any?): ResolvedClass = ResolvedClass(fqName)
}

class ModuleProvider(val resolver: ClassResolver = ClassResolver())

class AnnotationResolver {
    fun resolve(typeParameters: typesources.TypeSource, annotations: Any?): Any? = annotations
}

class ComponentsHolder(
    val moduleProvider: ModuleProvider = ModuleProvider(),
    val annotationResolver: AnnotationResolver = AnnotationResolver(),
    val packageFinder: Any? = null,
)

class TypeParameterSource(val context: LazyContext)
