/*
 * Stand-in for the NPAW (Youbora) analytics library's FastData service and the listeners that an
 * init request (app/network2) calls back: the service holds its plugin's options, the config the
 * request fills, and whether it was started and announced ready.
 */
package fastdata

import fastconfig.FastData

class PluginOptions(val useHttps: Boolean)

class Plugin(val settings: PluginOptions?)

class FastDataService(val owner: Plugin) {
    var config: FastData? = null
    var started = false
    var ready = false

    fun start() {
        started = true
    }

    fun notifyReady() {
        ready = true
    }
}

class SuccessListener(val fastData: FastDataService)

class ErrorListener
