// Compose's FontWeight constants under their shrunk names (app/player3/SubscriptionGraceContent.kt).
package V0

import androidx.compose.ui.text.font.FontWeight

val FontWeight.Companion.b: FontWeight get() = FontWeight.Normal
