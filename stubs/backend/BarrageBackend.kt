// Stand-in for the content portal's barrage calls (list, like or unlike, delete) of the app's
// backend: an HTTP server on the loopback interface answering the app's own client (HttpGroup)
// over the store (see Backend). install() starts it once and sets the client's portal host to it.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.weltetia.jdsdk.config.Configuration
import java.net.InetSocketAddress
import java.net.URLDecoder

object BarrageBackend {

    /** A barrage as the server keeps it: who sent it, at which second of which content, who likes it. */
    class Barrage {
        var id = ""
        var contentId = ""
        var second = 0L
        var content = ""
        var userId = ""
        var hot = false
        var likedBy: MutableList<String> = mutableListOf()
    }

    private val gson = Gson()
    private var server: HttpServer? = null

    @Synchronized
    fun install() {
        val running = server ?: start().also { server = it }
        Configuration.setPortalHost("127.0.0.1:${running.address.port}")
    }

    private fun start(): HttpServer {
        val created = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        created.createContext("/client.action") { exchange -> answer(exchange) }
        // Started from a daemon thread, so the server's own threads are daemons too.
        Thread { created.start() }.apply { isDaemon = true; start(); join() }
        return created
    }

    private fun answer(exchange: HttpExchange) {
        val query = params(exchange.requestURI.rawQuery)
        val body = if (exchange.requestMethod == "POST") exchange.requestBody.reader().readText() else query["body"].orEmpty()
        val user = exchange.requestHeaders.getFirst("Cookie")?.let { params(it.replace("; ", "&"))["uid"] }.orEmpty()
        val args = JsonParser.parseString(body.ifEmpty { "{}" }).asJsonObject
        val reply = synchronized(Backend) { serve(query["functionId"].orEmpty(), args, user) }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun serve(functionId: String, args: JsonObject, user: String): Map<String, Any?>? {
        val barrages = Backend.store.barrages
        fun arg(name: String) = args.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        return when (functionId) {
            "barrageList" -> ok("", barrages.filter { it.contentId == arg("contentId") }.sortedBy { it.second }
                .groupByTo(LinkedHashMap(), { it.second.toString() }) { view(it, user) })
            "barrageLikeOrCancel" -> {
                val barrage = barrages.find { it.id == arg("barrageId") }
                when {
                    user.isEmpty() -> fail("Please sign in first")
                    barrage == null -> fail("This barrage is gone")
                    else -> {
                        barrage.likedBy.remove(user)
                        if (arg("optType") == "1") barrage.likedBy.add(user)
                        ok("", mapOf("data" to barrage.likedBy.size.toString()))
                    }
                }
            }
            "barrageDel" -> {
                val barrage = barrages.find { it.id == arg("barrageId") && it.contentId == arg("contentId") }
                when {
                    barrage == null -> fail("This barrage is gone")
                    barrage.userId != user -> fail("Only your own barrages can be deleted")
                    else -> ok("Deleted", null).also { barrages.remove(barrage) }
                }
            }
            else -> null
        }
    }

    private fun view(barrage: Barrage, user: String) = mapOf(
        "id" to barrage.id, "content" to barrage.content, "type" to 0, "hotFlag" to barrage.hot,
        "likeFlag" to (user.isNotEmpty() && user in barrage.likedBy), "likeCount" to barrage.likedBy.size.toString(),
        "selfFlag" to (user.isNotEmpty() && user == barrage.userId)
    )

    private fun ok(message: String, result: Any?) = mapOf("code" to "0", "busiCode" to "0", "message" to message, "result" to result)

    private fun fail(message: String) = mapOf("code" to "0", "busiCode" to "1", "message" to message)

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}
