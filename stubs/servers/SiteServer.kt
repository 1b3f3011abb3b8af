// Stand-in for the site's HTTP API server: serves stubs/servers/site.json on loopback,
// each top-level entry at its name; three tags and two posts a page, posts filtered by their title.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

object SiteServer {
    val data: JsonObject = JsonParser.parseString(File("stubs/servers/site.json").readText()).asJsonObject
    private var server: HttpServer? = null

    fun start(port: Int = 8089) {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                val query = exchange.requestURI.rawQuery.orEmpty().split("&")
                    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                val page = query["page"]?.toInt() ?: 1
                fun page(items: List<JsonElement>, size: Int) =
                    JsonArray().apply { items.drop((page - 1) * size).take(size).forEach(::add) }
                val body: JsonElement? = when (exchange.requestURI.path) {
                    "/tags" -> JsonObject().apply { add("tags", page(data["tags"].asJsonArray.toList(), 3)) }
                    "/posts" -> page(data["posts"].asJsonArray.filter {
                        it.asJsonObject["title"].asString.contains(query["search"].orEmpty(), ignoreCase = true)
                    }, 2)
                    else -> data[exchange.requestURI.path.drop(1)]
                }
                val bytes = (body ?: JsonObject()).toString().toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}
