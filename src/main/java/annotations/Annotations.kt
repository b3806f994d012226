/*
 * kotlin-reflect's annotation sources, under the names that ComposeUtils imports. A composite
 * source is built from an array of sources there, so CompositeAnnotations is also a function.
 */
package annotations

typealias Annotations = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

fun CompositeAnnotations(sources: Array<Annotations>): Annotations =
    kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations(*sources)
