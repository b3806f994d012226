package W

import androidx.compose.runtime.Composer

/** changed(Int), as compiled code calls it (app/ui/contentdetails/ContentTabPagerPage.kt). */
fun Composer.d(value: Int): Boolean = changed(value)
