// androidx.compose.ui.graphics.painter.Painter under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package painter

typealias Painter = androidx.compose.ui.graphics.painter.Painter
