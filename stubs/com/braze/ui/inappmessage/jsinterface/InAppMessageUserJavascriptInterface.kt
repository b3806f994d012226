/*
 * Stand-in for the Braze SDK's in-app message user interface: its shrunk helper a hands the
 * user it is given to the callback.
 */
package com.braze.ui.inappmessage.jsinterface

import com.braze.BrazeUser

class InAppMessageUserJavascriptInterface {
    companion object {
        @JvmStatic
        fun a(callback: (Any?) -> Unit, user: BrazeUser) = callback(user)
    }
}
