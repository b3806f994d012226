/*
 * Stand-in for the NPAW (Youbora) analytics library's request helpers (app/network2): the main
 * thread's handler that requests run their steps on, and the JSON text of a map or a bundle put
 * in a query parameter.
 */
package network

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

object NetworkConfig {
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    fun formatMap(map: Map<*, *>): String = JSONObject(map.mapKeys { it.key.toString() }).toString()

    fun formatBundle(bundle: Bundle): String =
        JSONObject(bundle.keySet().associateWith { bundle.get(it) }).toString()
}
