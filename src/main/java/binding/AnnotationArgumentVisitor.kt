/* kotlin-reflect's visitor of an annotation's arguments, under the name that ComposeUtils imports. */
package binding

typealias AnnotationArgumentVisitor = kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
