// androidx.compose.foundation.MutatePriority under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package mutation

typealias MutatePriority = androidx.compose.foundation.MutatePriority
