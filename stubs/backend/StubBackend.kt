// Stand-in for the app's backend, which can't be had: a small HTTP server that issues and checks
// tokens and keeps each user's privacy password, feedback and SMS requests in memory.
// Replies are {code, message, data}; a request without a valid token gets 501 "请先登录".
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class StubBackend(port: Int) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** token -> that user's privacy password ("" while none is set) */
    val passwords = ConcurrentHashMap<String, String>()
    val feedback = mutableListOf<JsonObject>()
    val smsRequests = mutableListOf<JsonObject>()

    init {
        server.createContext("/user/token") { ex ->
            val token = body(ex).get("token")?.asString?.takeIf { passwords.containsKey(it) }
                ?: UUID.randomUUID().toString().also { passwords[it] = "" }
            reply(ex, 200, "ok", mapOf("token" to token))
        }
        server.createContext("/user/security") { ex ->
            signedIn(ex)?.let { token ->
                if (ex.requestMethod == "POST") {
                    passwords[token] = body(ex).get("privacyPassword").asString
                    reply(ex, 200, "ok", null)
                } else {
                    reply(ex, 200, "ok", passwords[token]!!.takeIf { it.isNotEmpty() }?.let { mapOf("privacyPassword" to it) })
                }
            }
        }
        server.createContext("/feedback") { ex ->
            signedIn(ex)?.let { synchronized(feedback) { feedback.add(body(ex)) }; reply(ex, 200, "ok", "反馈已收到") }
        }
        server.createContext("/sms") { ex ->
            signedIn(ex)?.let { synchronized(smsRequests) { smsRequests.add(body(ex)) }; reply(ex, 200, "ok", null) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun signedIn(ex: HttpExchange): String? {
        val token = ex.requestHeaders.getFirst("token")
        if (token != null && passwords.containsKey(token)) return token
        reply(ex, 501, "请先登录", null)
        return null
    }

    private fun body(ex: HttpExchange): JsonObject =
        gson.fromJson(ex.requestBody.reader().readText(), JsonObject::class.java) ?: JsonObject()

    private fun reply(ex: HttpExchange, code: Int, message: String, data: Any?) {
        val bytes = gson.toJson(mapOf("code" to code, "message" to message, "data" to data)).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
