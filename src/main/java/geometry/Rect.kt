// androidx.compose.ui.geometry.Rect under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package geometry

typealias Rect = androidx.compose.ui.geometry.Rect
