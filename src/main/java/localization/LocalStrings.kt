package localization

import androidx.compose.runtime.staticCompositionLocalOf

/** The app's dictionary (the configuration's words by key) for the composables below it; empty until provided. */
val LocalStrings = staticCompositionLocalOf<Map<String, String>> { emptyMap() }
