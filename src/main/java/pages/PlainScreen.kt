package pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The route screens' common frame: a back button when there is somewhere to go back to, the title, the content. */
@Composable
fun PlainScreen(title: String, onBack: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit = {}) {
    Column(Modifier.fillMaxSize()) {
        if (onBack != null) TextButton(onClick = onBack) { Text("Back") }
        Text(title, style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold))
        content()
    }
}

/** A line of a route screen that runs [onClick]. */
@Composable
fun PlainItem(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(label) }
}
