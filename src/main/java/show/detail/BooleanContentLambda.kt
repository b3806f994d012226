@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/*
 * Replays a BooleanContent call with the captured isCurrentPage flag, forcing it to run by setting
 * the lowest change-flag bit; p1 is unused.
 */
package show.detail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

internal class BooleanContentLambda(
    val `$isCurrentPage`: Boolean,
    val `$$changed`: Int
) : Function2<Composer?, Int, Unit> {
    public override fun invoke(p0: Composer?, p1: Int) {
        BooleanContent(isCurrentPage = `$isCurrentPage`, p0, updateChangedFlags(`$$changed` or 0b0001))
    }
}
