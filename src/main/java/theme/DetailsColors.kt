package theme

import androidx.compose.ui.graphics.Color

/** The content colour drawn over [AppColors.background] on detail screens (app/ui/button/DetailsButtons.kt). */
val AppColors.foreground: Color get() = Color.White
