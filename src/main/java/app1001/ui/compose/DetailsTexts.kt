package app1001.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.placeholder.material.placeholder

/** The app's colours under this package (premium/ui/PlaceholderTextComposable reads them here). */
val LocalAppColors = theme.LocalAppColors

/** One details info line: its label, then the text; a placeholder while loading. */
@Composable
fun PlaceholderComposable(text: String, labelRes: Int, loading: Boolean) {
    Text(
        text = "${stringResource(labelRes)}: $text",
        modifier = Modifier.placeholder(loading),
    )
}

/** The details description on narrow screens. */
@Composable
fun DescriptionText(modifier: Modifier, text: String) {
    Text(text = text, modifier = modifier)
}
