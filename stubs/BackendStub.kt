// Stand-in for the library's back end, which can't be had here: a small working HTTP server on
// 127.0.0.1 that serves the four POST endpoints of network.ApiService.GartetixApi for runs and tests.
// Start it with the README's command; point the library at it with AppConfig.baseUrl.
package stubs

import co.gartetix.app.vacomclientlib.data.model.ActionToken
import co.gartetix.app.vacomclientlib.shared.Contact
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64

class BackendStub(private val clientId: String, private val clientKey: String, port: Int = 0) {
    private val gson = Gson()
    private val random = SecureRandom()
    // userName -> userInfo of each user that signed in through /auth
    private val users = LinkedHashMap<String, String?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val port: Int get() = server.address.port

    init {
        for (path in listOf("/auth", "/call", "/showContacts", "/contacts")) {
            server.createContext(path) { exchange -> exchange.use { answer(it, path) } }
        }
    }

    fun start(): BackendStub = apply { server.start() }

    private fun answer(exchange: HttpExchange, path: String) {
        val headers = exchange.requestHeaders
        val body = gson.fromJson(exchange.requestBody.reader(), JsonObject::class.java)
        val userName = body?.get("userName")?.takeUnless { it.isJsonNull }?.asString
        val (status, reply) = synchronized(users) {
            when {
                headers.getFirst("clientId") != clientId || headers.getFirst("clientKey") != clientKey -> 401 to null
                userName == null -> 400 to null
                path == "/contacts" -> 200 to users.filterKeys { it != userName }.map { (name, info) -> Contact(name, info) }
                else -> {
                    if (path == "/auth") users[userName] = body["userInfo"]?.takeUnless { it.isJsonNull }?.asString
                    200 to ActionToken(newToken())
                }
            }
        }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun newToken(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also(random::nextBytes))
}

/** Arguments: port clientId clientKey. */
fun main(args: Array<String>) {
    val stub = BackendStub(args[1], args[2], args[0].toInt()).start()
    println("Back-end stand-in on http://127.0.0.1:${stub.port}")
}
