package app.player.ui

import kotlin.jvm.functions.Function1
import mobile.app.R

/**
 * Sets an integer on iconTarget through l. Cases 0, 1, 2 and 5, and any unlisted index, pass the
 * Number argument as an Int, while cases 3 and 4 ignore the argument and pass a fixed drawable
 * resource.
 */
class IconSetterAction(
    private val iconTarget: W.A0_2,
    private val caseIndex: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (this.caseIndex) {
            // Here arg must be a Number, or the cast throws.
            0, 1, 2, 5 -> {
                val intArg = (arg as Number).toInt()
                this.iconTarget.l(intArg)
                return Unit
            }
            3 -> {
                this.iconTarget.l(R.drawable.ic_skip_type)
                return Unit
            }
            4 -> {
                this.iconTarget.l(R.drawable.ic_reload_type)
                return Unit
            }
            else -> {
                val intArg = (arg as Number).toInt()
                this.iconTarget.l(intArg)
                return Unit
            }
        }
    }
}
