@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Stores every argument of one TextButton call and repeats that call when invoked as a (Composer,
 * Int) -> Unit with a composer. The Int passed to invoke is ignored; the stored flag words are
 * used instead.
 */
package app.ui.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import controls.TextButton

class TextButtonContent(
    val title: String,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val badgeCount: Int?,
    val enabled: Boolean,
    val selected: Boolean,
    val loading: Boolean,
    val contentColor: Color?,
    val backgroundColor: Color?,
    val tint: Long,
    val testTag: String,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Only the first changed-flags word gets its lowest bit set before updateChangedFlags. The
     * second word goes through updateChangedFlags unchanged, and defaultFlags is passed as stored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        TextButton(
            title,
            onClick,
            modifier,
            badgeCount,
            enabled,
            selected,
            loading,
            contentColor,
            backgroundColor,
            tint,
            testTag,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
            defaultFlags,
        )
    }
}
