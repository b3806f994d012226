/*
 * Describes an annotation by its fully qualified name, taking its source element from the Java
 * annotation when one is given and NO_SOURCE otherwise. Its type is computed lazily through the
 * storage manager by SwitchLambda kind 0, which resolves fqName to a class, so that lookup runs
 * only when type is first read. typeAnnotation keeps the first Java argument or null, and
 * allValueArguments is always empty.
 */
package app.mapping

import annotations.AnnotationDescriptor
import components.ComponentsHolder
import context.LazyContext
import descriptors.SourceElement
import javaargs.JavaAnnotationArgument
import javamodel.JavaAnnotationHolder
import lazytypes.LazyTyped
import names.FqName
import storage.LazyValue
import storageext.getValue
import types.SimpleType

public open class LazyAnnotationDescriptor(
    c: LazyContext,
    javaAnnotation: JavaAnnotationHolder?,
    final override val fqName: FqName
) : AnnotationDescriptor, LazyTyped {

    final override val source: SourceElement = if (javaAnnotation != null) {
        (c.components as ComponentsHolder).sourceResolver.resolve(javaAnnotation)
    } else {
        SourceElement.NO_SOURCE
    }

    final override val type: SimpleType by LazyValue((c.components as ComponentsHolder).storageManager, SwitchLambda(0, c, this), 0)

    public val typeAnnotation: JavaAnnotationArgument? =
        if (javaAnnotation != null) javaAnnotation.arguments.firstOrNull() as JavaAnnotationArgument? else null

    override val allValueArguments: Map<*, *>
        get() = emptyMap<Any?, Any?>()
}
