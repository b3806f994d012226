/* kotlin-reflect's class literal value (a class id and its array depth), under the name that ComposeUtils imports. */
package constants

typealias ClassLiteralValue = kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
