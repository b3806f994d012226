package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Logs one screen view ([name], with its [category]) when the screen enters the composition or its name changes. */
@Composable
fun LogScreenView(name: String, category: String) {
    LaunchedEffect(name, category) {
        AnalyticsHub.sink().send {
            this.name = name
            put("category", category)
        }
    }
}
