/* kotlin-reflect's names and class ids, under the names that ComposeUtils imports. */
package names

typealias Name = kotlin.reflect.jvm.internal.impl.name.Name

typealias ClassId = kotlin.reflect.jvm.internal.impl.name.ClassId
