/*
 * Stand-in for the NPAW (Youbora) analytics library's FastData configuration, which the app's copy
 * of its init request (app/network2/RequestTask) fills from the server's answer.
 */
package fastconfig

class FastData(val kind: Int, val enabled: Boolean) {
    var name: String? = null
    var url: String? = null
    var port: Int = 0
    var batchTime: Int = 0
}
