@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package C

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** The details top bar's modifier (app/ui/screens ActionLambda): full width. */
object f_2 {
    @JvmStatic
    fun j(modifier: Modifier): Modifier = modifier.fillMaxWidth()
}

/** The row scope handed to a row's content (premium/ui/ContentWrapperComposable slot 4). */
object q0_2 {
    @JvmField
    val a: RowScope = RowScopeInstance
}
