/*
 * Calls callback.invoke() on every call; both kind values take the same path.
 */
package ui

import Ae.a_2

import callback.ActionHandler

class ActionInvoker(@JvmField val callback: ActionHandler, @JvmField val kind: Int) : a_2<Unit> {
    override fun invoke() {
        if (kind == 0){
            callback.invoke()
        }else callback.invoke()
    }
}
