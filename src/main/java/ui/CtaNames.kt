// Members that ui/CtaContent.kt calls under shrunk names: ProvidableCompositionLocal.provides and a
// Typography's body style.
package ui

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.text.TextStyle

/** provides */
fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)

/** bodyMedium */
val Typography.k: TextStyle get() = bodyMedium
