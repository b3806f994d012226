// androidx.compose.foundation.gestures.Orientation under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package gestures

typealias Orientation = androidx.compose.foundation.gestures.Orientation
