/*
 * Forwards each call to handler, sending PrimaryAction when kind is 0 and SecondaryAction for any
 * other kind.
 */
package ui

import Ae.a_2

import detail.PrimaryAction
import detail.SecondaryAction

import app.ads.bitmovin.AdEventDispatcher

class EventDispatcher(@JvmField val handler: AdEventDispatcher, @JvmField val kind: Int) : a_2<Unit> {
    override fun invoke() {
        if (kind == 0){
            handler.invoke(PrimaryAction)
        }else handler.invoke(SecondaryAction)

    }
}
