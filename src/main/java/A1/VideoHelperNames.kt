package A1

import androidx.core.provider.FontsContractCompat

/** A font of a font provider's answer. */
typealias k_2 = FontsContractCompat.FontInfo

/** Its weight. */
val k_2.c: Int get() = weight

/** Whether it is italic. */
val k_2.d: Boolean get() = isItalic
