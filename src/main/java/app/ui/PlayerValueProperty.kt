/*
 * Acts as a no-argument bound property reference whose get reads a value chosen by kind; invoke
 * returns the same value, while getter and computeReflected resolve through Reflection.
 */
package app.ui

import ads.bridge.AdPlayerWrapper
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable
import kotlin.reflect.KProperty0

/**
 * Bound property reference whose value is read according to [kind].
 */
class PlayerValueProperty(
    flags: Int,
    val kind: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : PropertyReference0(receiver, owner, name, signature, flags) {

    /**
     * Kinds 0 to 3 all read value from a W.R0_2 receiver, 4 and 5 ask an AdPlayerWrapper's
     * delegate for the current time and the duration, and any other kind returns the receiver's
     * simple class name.
     */
    override fun get(): Any? = when (kind) {
        0 -> (receiver as W.R0_2<*>).value
        1 -> (receiver as W.R0_2<*>).value
        2 -> (receiver as W.R0_2<*>).value
        3 -> (receiver as W.R0_2<*>).value
        4 -> (receiver as AdPlayerWrapper).delegate.getCurrentTime()
        5 -> (receiver as AdPlayerWrapper).delegate.getDuration()
        else -> receiver!!.javaClass.simpleName
    }

    override fun invoke(): Any? = get()

    @Suppress("UNCHECKED_CAST")
    override val getter: KProperty0.Getter<Any?>
        get() = (getReflected() as KProperty0<Any?>).getter

    public override fun computeReflected(): KCallable<*> = Reflection.property0(this)
}
