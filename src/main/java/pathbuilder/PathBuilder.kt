// compose-ui's vector PathBuilder under the name that compiled code (app1001/ui/compose/ComposeUtils.kt clearIcon) uses.
package pathbuilder

/** A new PathBuilder; the compiled argument is its defaults mask, which leaves nothing to set. */
@Suppress("UNUSED_PARAMETER")
fun PathBuilder(defaults: Int): androidx.compose.ui.graphics.vector.PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder()
