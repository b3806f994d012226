/* kotlin-reflect's names of the built-in classes (Unit and the rest), under the name that ComposeUtils imports. */
package builtins

typealias StandardNames = kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames
