/*
 * Library members that ComposeUtils calls in another form than the library's jar gives them:
 * ktor-io's remaining byte count as a call, kotlin-reflect's lazily built primitive type names
 * through value (the jar hands the names themselves), and a nested annotation's visitor asked
 * for with its class id before its argument name.
 */
package app1001.ui.compose

import binding.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

internal fun io.ktor.utils.io.core.Input.remaining(): Long = remaining

internal val FqName.value: FqName get() = this

internal fun AnnotationArgumentVisitor.visitAnnotation(classId: ClassId, name: Name?): AnnotationArgumentVisitor? =
    visitAnnotation(name, classId)
