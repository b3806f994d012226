@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Stores the arguments of one OutlinedButton call and repeats it with the composer given to
 * invoke. The Int argument is ignored. Unlike TextButtonContent, it carries a single changed-flags
 * word.
 */
package app.ui.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import controls.OutlinedButton

class OutlinedTextContent(
    val title: String,
    val onClick: () -> Unit,
    val testTag: String,
    val modifier: Modifier,
    val enabled: Boolean,
    val selected: Boolean,
    val loading: Boolean,
    val containerColor: Long,
    val contentColor: Color,
    val shape: P.h0_2,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are forwarded in OutlinedButton's order, with the lowest bit of changedFlags
        // set before updateChangedFlags.
        OutlinedButton(
            title,
            onClick,
            testTag,
            modifier,
            enabled,
            selected,
            loading,
            containerColor,
            contentColor,
            shape,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
