/*
 * Runs one step of an HttpRequest as a Runnable posted by HttpRequest: kind 0 performs the network
 * call, kind 1 parses the stored response for every success listener and configures that
 * listener's FastData, and any other kind reports a failure. HttpRequest.enqueue posts kind 0,
 * deliverResponse posts kind 1 after a 200–399 body is read, and retry posts kind 2 on each failed
 * attempt. A listener's FastData is filled in, started and announced ready only when the parsed
 * host, name and port are all non-empty.
 */
package app.network2

import errors.ErrorLog
import fastconfig.FastData
import logging.DebugLog
import org.json.JSONObject

class RequestTask(
    val request: HttpRequest,
    val kind: Int,
) : Runnable {

    override fun run() {
        val req = request
        when (kind) {
            0 -> req.execute()

            1 -> {
                for (successListener in req.successListeners) {
                    val response = req.response
                    val fastData = successListener.fastData
                    if (response != null && response.length != 0) {
                        // Any parse failure lands in the catch below and is reported without
                        // stopping the loop over listeners, including a response shorter than
                        // eight characters that makes substring throw, or a port or batch time
                        // that is not an integer.
                        try {
                            // strips a 7-character prefix and the last character around the JSON payload
                            val json = JSONObject(response.substring(7, response.length - 1))
                            if (json.has("q")) {
                                val q = json.getJSONObject("q")
                                // Missing keys become empty strings, so the check below treats an
                                // absent host, name or port like an empty one; a "q" object with
                                // "h" and "c" but no "pt" is reported as wrong.
                                val host = if (q.has("h")) q.getString("h") else ""
                                val name = if (q.has("c")) q.getString("c") else ""
                                val port = if (q.has("pt")) q.getString("pt") else ""
                                var batchTime = ""
                                var expiry = ""
                                if (q.has("i")) {
                                    batchTime = if (q.getJSONObject("i").has("bt")) q.getJSONObject("i").getString("bt") else ""
                                    if (q.getJSONObject("i").has("exp")) {
                                        expiry = q.getJSONObject("i").getString("exp")
                                    }
                                }
                                if (host.length > 0 && name.length > 0 && port.length > 0) {
                                    // The config is created once per FastData and reused, so later
                                    // responses overwrite its fields instead of replacing the
                                    // object.
                                    if (fastData.config == null) {
                                        fastData.config = FastData(18, false)
                                    }
                                    val config = fastData.config!!
                                    config.name = name
                                    val settings = fastData.owner.settings
                                    val secure = settings != null && settings.useHttps
                                    config.url = if (secure) "https://" + host else "http://" + host
                                    config.port = port.toInt()
                                    // Without a batch time, 30 is used.
                                    if (batchTime.length > 0) {
                                        config.batchTime = batchTime.toInt()
                                    } else {
                                        config.batchTime = 30
                                    }
                                    if (expiry.length > 0) {
                                        // the expiry is only validated, it is not stored
                                        expiry.toInt()
                                    }
                                    fastData.start()
                                    DebugLog.info("FastData '" + name + "' is ready.")
                                    fastData.notifyReady()
                                    // continue skips the empty-response report below, which runs
                                    // only when the response is null or empty.
                                    continue
                                }
                                ErrorLog.report("FastData response is wrong.")
                                continue
                            }
                            ErrorLog.report("FastData response is wrong.")
                            continue
                        } catch (e: Exception) {
                            ErrorLog.report("FastData response is wrong.")
                            ErrorLog.reportException(e)
                            continue
                        }
                    }
                    ErrorLog.report("FastData empty response")
                }
            }

            else -> {
                // One report is written per registered error listener, so with no listeners
                // nothing is reported.
                for (errorListener in req.errorListeners) {
                    ErrorLog.report("Fastdata request failed.")
                }
            }
        }
    }
}
