package app.ui.button

import androidx.compose.runtime.Composable
import app.navigation.graph.NavigationItem

/** The back button for a navigation item (ContentLambda): pressing it runs the item's action. */
@Composable
fun BackButton(item: NavigationItem?) {
    BackButton(onClick = { item?.onClick?.invoke() })
}
