package app.ui.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A string resource's text. */
@Composable
fun string(id: Int): String = stringResource(id)
