// The game part of the backend stand-in: memory summaries, text embeddings and the AI game master
// (a chat socket that streams its answer, and a plain request that gives it whole).
package standin.backend

import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The tokens of a text: lower-case words of letters and digits, and each pair of adjacent CJK characters. */
fun tokens(text: String): List<String> {
    val out = ArrayList<String>()
    Regex("[\\p{L}\\p{N}]+").findAll(text.lowercase()).forEach { m ->
        val w = m.value
        if (w.any { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }) {
            if (w.length == 1) out.add(w) else for (i in 0 until w.length - 1) out.add(w.substring(i, i + 2))
        } else out.add(w)
    }
    return out
}

/** A hashed bag of words: each token counts in one of 64 slots; the vector has length 1 (or is all zeros). */
fun embed(text: String): List<Double> {
    val v = DoubleArray(64)
    for (t in tokens(text)) v[Math.floorMod(t.hashCode(), 64)] += 1.0
    val norm = Math.sqrt(v.sumOf { it * it })
    return v.map { if (norm > 0) Math.round(it / norm * 1e6) / 1e6 else 0.0 }
}

fun Backend.gameRoutes(c: Call): Reply? = when (c.method + " " + c.path) {
    "POST /api/game/embedding" -> {
        val texts = c.body["texts"] as? List<*>
        if (texts == null || texts.isEmpty()) fail(400, "texts 不能为空") else ok(mapOf("vectors" to texts.map { embed(it?.toString() ?: "") }))
    }
    "POST /api/game/summary" -> {
        val lines = (c.body["lines"] as? List<*>)?.map { it.toString().trim() }?.filter { it.isNotEmpty() }.orEmpty()
        if (lines.isEmpty()) fail(400, "lines 不能为空")
        else ok(mapOf("summary" to (c.str("subject").let { if (it != "") "$it：" else "" }) + "（" + lines.size + " 回合）" +
            lines.joinToString("；") { it.take(40) }))
    }
    "POST /api/game/chat" -> ok(chatAnswer(c.body).second)
    "GET /api/game/socket" -> ok(mapOf("url" to chatSocketUrl()))
    else -> null
}

private fun cmd(action: String, path: String, value: Any?) = mapOf("action" to action, "path" to path, "value" to value)

private fun names(list: Any?): List<String> = (list as? List<*>).orEmpty().mapNotNull { (if (it is Map<*, *>) it["名称"] ?: it["name"] else it)?.toString() }

/**
 * The game master's answer to the player's action in the given game state: its thinking, then
 * the reply, options, state commands and a short summary. The time moves on half an hour; a place
 * of the map named in the action is travelled to; a named NPC likes the player more; a used item
 * is used up; one talent (picked by the action) grows; retrieved context is recalled.
 */
@Suppress("UNCHECKED_CAST")
fun chatAnswer(body: Map<String, Any?>): Pair<String, Map<String, Any?>> {
    val action = body["action"]?.toString()?.trim().orEmpty()
    val state = body["game_state"] as? Map<String, Any?> ?: emptyMap()
    val map = state["地图"] as? Map<String, Any?> ?: emptyMap()
    val place = (map["当前位置"] ?: (state["基础信息"] as? Map<String, Any?>)?.get("位置") ?: "原地").toString()
    val places = names(map["地点"])
    val npcs = names(state["NPC"])
    val items = names((state["背包"] as? Map<String, Any?>)?.get("物品"))
    val talents = (state["天赋属性"] as? Map<String, Any?>)?.keys?.toList().orEmpty()
    val context = (body["rag_context"] as? List<*>).orEmpty().map { it.toString().replace("\n", " ") }
    val commands = ArrayList<Map<String, Any?>>()
    (state["游戏时间"] as? Map<String, Any?>)?.let { t ->
        val hour = (t["时"] as? Number)?.toInt() ?: 0
        val minutes = hour * 60 + ((t["分"] as? Number)?.toInt() ?: 0) + 30
        if (minutes / 60 % 24 != hour) commands.add(cmd("set", "游戏时间.时", minutes / 60 % 24))
        commands.add(cmd("set", "游戏时间.分", minutes % 60))
    }
    val dest = places.firstOrNull { it != place && action.contains(it) }
    if (dest != null) commands.add(cmd("set", "地图.当前位置", dest))
    val npc = npcs.firstOrNull { action.contains(it) }
    if (npc != null) commands.add(cmd("add", "NPC.$npc.好感度", 5))
    val item = items.firstOrNull { action.contains(it) && action.contains("使用") }
    if (item != null) commands.add(cmd("remove", "背包.物品", item))
    if (talents.isNotEmpty()) commands.add(cmd("add", "天赋属性." + talents[Math.floorMod(action.hashCode(), talents.size)], 1))
    val here = dest ?: place
    val reply = StringBuilder("你在$place" + (if (dest != null) "动身前往$dest" else "") + "，$action。")
    if (npc != null) reply.append("\n\n$npc 注意到了你，神色缓和了些。") else if (npcs.isNotEmpty()) reply.append("\n\n远处，${npcs[0]}正看着你。")
    if (context.isNotEmpty()) reply.append("\n\n你想起往事：" + context[0].take(30) + "……")
    val options = (listOf("继续" + action.take(12), "查看四周") + places.filter { it != here }.take(1).map { "前往$it" } + npcs.take(1).map { "与${it}交谈" }).distinct()
    val thinking = "玩家的行动：$action。地点：$place。" + (if (context.isNotEmpty()) "参考了 ${context.size} 段往事。" else "") + "推演结果，更新状态。"
    return thinking to linkedMapOf("reply" to reply.toString(), "options" to options, "commands" to commands, "short_summary" to action.take(20) + "（$here）")
}

/** The chat socket: each message is a chat request; the answer streams back as thinking and delta pieces, then done. */
class ChatSocketServer : WebSocketServer(InetSocketAddress("localhost", 0)) {
    val started = CountDownLatch(1)
    override fun onStart() = started.countDown()
    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}
    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}
    override fun onError(conn: WebSocket?, ex: Exception) {}
    override fun onMessage(conn: WebSocket, message: String) {
        Thread {
            try {
                @Suppress("UNCHECKED_CAST")
                val body = Json.parse(message) as? Map<String, Any?> ?: emptyMap()
                val (thinking, answer) = chatAnswer(body)
                for (t in thinking.chunked(12)) { conn.send(Json.write(mapOf("type" to "thinking", "text" to t))); Thread.sleep(15) }
                for (t in Json.write(answer).chunked(16)) { conn.send(Json.write(mapOf("type" to "delta", "text" to t))); Thread.sleep(15) }
                conn.send(Json.write(mapOf("type" to "done")))
                conn.close()
            } catch (e: IllegalArgumentException) {
                conn.send(Json.write(mapOf("type" to "error", "detail" to "请求格式错误")))
            } catch (e: Exception) {
                // The client closed the socket (it stopped the reply).
            }
        }.start()
    }
}

private val chatSockets = java.util.WeakHashMap<Backend, ChatSocketServer>()

/** The chat socket's address; it starts beside the HTTP server, on a free port, when first asked for. */
fun Backend.chatSocketUrl(): String = synchronized(chatSockets) {
    val server = chatSockets.getOrPut(this) { ChatSocketServer().also { it.start(); it.started.await(5, TimeUnit.SECONDS) } }
    "ws://localhost:${server.port}/"
}

fun Backend.stopGameSocket() = synchronized(chatSockets) { chatSockets.remove(this)?.stop(100) }
