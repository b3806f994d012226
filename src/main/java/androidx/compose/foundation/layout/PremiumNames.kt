package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

/** The login prompt's modifier in the premium row (premium/ui/PremiumScreenComposable): its own size. */
fun Modifier.s(): Modifier = wrapContentSize()
