/*
 * Stand-in for the NPAW (Youbora) analytics server's FastData init endpoint, which can't be reached
 * here: an HTTP server on this machine's loopback interface that records every request it is sent
 * (method, path and query) and answers each with the FastData settings under the seed's "npaw"
 * key, wrapped as a JSONP call.
 */
package npaw

import backend.Backend
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.jsonObject

object FastDataServer {
    data class Request(val method: String, val path: String, val query: String?)

    private val recorded = mutableListOf<Request>()

    /** Every request received so far, oldest first. */
    val requests: List<Request>
        get() = synchronized(recorded) { recorded.toList() }

    private val server: HttpServer by lazy {
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val uri = exchange.requestURI
                synchronized(recorded) { recorded += Request(exchange.requestMethod, uri.path, uri.rawQuery) }
                val body = "answer(${Backend.seed.getValue("npaw").jsonObject})".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    /** The server's base URL, with no path. */
    val baseUrl: String
        get() = "http://localhost:${server.address.port}"
}
