// androidx.compose.ui.text.TextStyle under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package text

typealias TextStyle = androidx.compose.ui.text.TextStyle
