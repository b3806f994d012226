/*
 * Builds a URL from a base, a path and query parameters, performs the HTTP call and stores the
 * body and headers for RequestTask to parse. enqueue sets the attempt counter and posts a task
 * that calls execute. On a 200–399 response, execute reads the body into response and
 * deliverResponse posts the parsing task; any other code or exception goes to retry. retry posts
 * the failure task on every failed attempt and, while attempts remain, sleeps and calls execute
 * again on the same thread, so one request makes at most maxRetries + 1 attempts.
 */
package app.network2

import android.net.Uri
import android.os.Bundle
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import errors.ErrorLog
import fastdata.ErrorListener
import fastdata.SuccessListener
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import logging.DebugLog
import network.NetworkConfig
import org.json.JSONException
import app.player.ui.ToStringFormatter

public class HttpRequest {
    public var params: HashMap<String, Any?>? = null
    public var body: String? = null
    public var connection: HttpURLConnection? = null
    public var response: String? = null
    public var headers: Map<String, List<String?>?>? = null
    public var baseUrl: String?
    public var method: String = "GET"
    public val path: String?
    public val maxRetries: Int = 3
    public val timeoutMs: Int = 5000
    /**
     * Attempts still allowed; enqueue sets it and each execute decrements it before trying.
     */
    public var retriesLeft: Int = 0
    public val successListeners: ArrayList<SuccessListener> = ArrayList<SuccessListener>(1)
    public val errorListeners: ArrayList<ErrorListener> = ArrayList<ErrorListener>(1)

    public constructor(baseUrl: String?, path: String?) {
        this.baseUrl = baseUrl
        this.path = path
    }

    /**
     * Called from execute's failure paths. With maxRetries 3, enqueue sets retriesLeft to 4. After
     * the first failed attempt it is 3, so retriesUsed is 4 - 3 = 1 and the log reads Retry 1 of
     * 3. After the fourth attempt it is 0 and only the failure task is posted.
     */
    public fun retry() {
        NetworkConfig.mainHandler.value.post(RequestTask(this, 2))

        if (this.retriesLeft > 0) {
            val retriesUsed = (this.maxRetries + 1) - this.retriesLeft

            DebugLog.verbose("Request \"" + this.path + "\" failed. Retry \"" + retriesUsed + "\" of " + this.maxRetries + " in " + this.timeoutMs + "ms.")

            try {
                // Blocks the thread running execute for timeoutMs; an interrupt only prints its
                // stack trace and the next attempt still runs.
                Thread.sleep(this.timeoutMs.toLong())
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            this.execute()
        }
    }

    @Throws(JSONException::class)
    public fun buildUrl(): String {
        val sb = StringBuilder()
        val base = this.baseUrl
        if (base != null) {
            sb.append(base)
        }
        val path = this.path
        if (path != null) {
            sb.append(path)
        }
        val params = this.params
        val query = if (params != null && params.isNotEmpty()) {
            val builder = Uri.parse("?").buildUpon()
            for (entry in params.entries) {
                val value = entry.value
                val str: String? = when (value) {
                    is Map<*, *> -> NetworkConfig.formatMap(value)
                    is Bundle    -> NetworkConfig.formatBundle(value)
                    null         -> null
                    else         -> value.toString()
                }
                if (str != null && str.length > 0 && entry.key != "events") {
                    builder.appendQueryParameter(entry.key, str)
                }
            }
            builder.toString()
        } else {
            ""
        }
        sb.append(query)
        return sb.toString()
    }

    public fun enqueue() {
        // maxRetries + 1 because execute decrements before its first attempt, so the first call
        // counts as an attempt, not a retry.
        this.retriesLeft = this.maxRetries + 1
        NetworkConfig.mainHandler.value.post(RequestTask(this, 0))
    }

    public fun execute() {
        this.retriesLeft--
        var attemptConnection: HttpURLConnection? = null
        try {
            try {
                val url = URL(this.buildUrl())
                if (ToStringFormatter.isLoggable(2)) {
                    DebugLog.log(6, "XHR Req: " + url.toExternalForm())

                    val body = this.body
                    if (body != null && body != "" && this.method == "POST") {
                        DebugLog.debug("Req body: " + this.body)
                    }
                }

                val openConnection =
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection

                this.connection = openConnection
                attemptConnection = openConnection
                val connection = this.connection!!
                connection.requestMethod = this.method
                // Reads time out after 2000 ms, which surfaces as SocketTimeoutException and leads
                // to retry.
                connection.readTimeout = 2000

                // A body is sent only for a non-empty POST body, as UTF-8, and it is written
                // before responseCode is read.
                if (!(this.body == null || this.body == "" || this.method != "POST")) {
                    val outputStream = connection.outputStream
                    val bytes = this.body!!.toByteArray(Charsets.UTF_8)
                    outputStream.write(bytes)
                    outputStream.close()
                }

                val responseCode = connection.responseCode
                DebugLog.debug("Response code for: " + this.path + " " + responseCode)

                // Any code outside 200 to 399 is retried without reading the body.
                if (responseCode in 200..399) {
                    this.headers = connection.headerFields
                    val reader = BufferedReader(InputStreamReader(connection.inputStream))
                    val sb = StringBuilder()
                    var isFirstLine = true
                    while (true) {
                        val line: String? = reader.readLine()
                        if (line == null) break
                        // readLine drops line terminators, so lines are rejoined with a newline
                        // between them and none at the end.
                        if (!isFirstLine) sb.append('\n')
                        isFirstLine = false
                        sb.append(line)
                    }
                    reader.close()

                    this.response = sb.toString()
                    this.deliverResponse()
                }
                else {
                    this.retry()
                    return
                }
            }
            catch (e: UnknownHostException) {
                this.retry()
                ErrorLog.report(e.message!!)
            }
            catch (e: SocketTimeoutException) {
                this.retry()
                ErrorLog.report(e.message!!)
            }
            catch (e: Exception) {
                this.retry()
                ErrorLog.reportException(e)
            }
        }
        finally {
            attemptConnection?.disconnect()
        }
    }

    public fun deliverResponse() {
        NetworkConfig.mainHandler.value.post(RequestTask(this, 1))
    }
}
