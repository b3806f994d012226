package premium.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.foreground

// The details text spacings and colours that premium/ui/PlaceholderTextComposable reads.

/** After an info line, before the subtitle, before the description. */
val DetailsInfoSpacing = 8.dp
val DetailsSubtitleSpacing = 8.dp
val DetailsDescriptionSpacing = 16.dp

/** Side padding of the subtitle and description. */
val DetailsHorizontalPadding = 16.dp

/** The loading placeholder's colour and the primary and secondary text colours. */
val AppColors.placeholder: Color get() = selectedBackground
val AppColors.textPrimary: Color get() = foreground
val AppColors.textSecondary: Color get() = secondaryText()
