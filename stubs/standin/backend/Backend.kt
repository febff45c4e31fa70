// In-memory stand-in for the app's backend (accounts, SMS codes, worlds and ratings), not the real server.
package standin.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** JSON through the runtime stand-in's reader and writer, as plain maps and lists for the handlers. */
object Json {
    fun parse(text: String): Any? {
        val v = io.dcloud.uts.JSON.parse(text)
        if (v == null && text.trim() != "null") throw IllegalArgumentException("bad JSON")
        return plain(v)
    }

    fun write(v: Any?): String = io.dcloud.uts.JSON.stringify(v)

    private fun plain(v: Any?): Any? = when (v) {
        is io.dcloud.uts.UTSJSONObject -> v.keys().associateWith { plain(v[it]) }
        is List<*> -> v.map { plain(it) }
        else -> v
    }
}

/** One request as the handlers see it. */
class Call(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: Map<String, Any?>) {
    fun str(key: String): String = body[key]?.toString()?.trim() ?: ""
    val token: String?
        get() = headers["authorization"]?.let { if (it.startsWith("Bearer ", ignoreCase = true)) it.substring(7).trim() else null }
}

/** One answer: HTTP status and a JSON value. */
class Reply(val status: Int, val body: Any?)

fun ok(body: Any?) = Reply(200, body)
fun fail(status: Int, detail: String, extra: Map<String, Any?> = emptyMap()) = Reply(status, mapOf("detail" to detail) + extra)

class User(
    val id: Int,
    var nickname: String,
    val phone: String,
    val salt: String,
    var passwordHash: String,
    val createdAt: Long,
) {
    var avatar = ""
    var balance = 0L
    var subscriptionType = "free"
    var subscriptionExpiresAt: String? = null
}

class SmsCode(val code: String, val sentAt: Long)

class Backend(port: Int = 8000) {
    var now: () -> Long = System::currentTimeMillis

    private val server: HttpServer = HttpServer.create(InetSocketAddress("localhost", port), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    val port: Int get() = server.address.port

    private val random = SecureRandom()
    val lock = Any()
    /** (world id, user id) -> that user's score. */
    val worldRatings = HashMap<Pair<Int, Int>, Int>()
    /** (user id, request id) -> the start-up already made for that request. */
    val startups = HashMap<Pair<Int, String>, Map<String, Any?>>()
    var nextCharacterId = 1
    private val users = LinkedHashMap<String, User>()        // phone -> user
    private val tokens = HashMap<String, Int>()               // token -> user id
    private val codes = HashMap<String, SmsCode>()            // phone -> unused code
    private val lastSent = HashMap<String, Long>()            // phone -> time of last send
    private var nextUserId = 1

    init {
        server.createContext("/") { ex -> handle(ex) }
        server.executor = executor
    }

    fun start(): Backend {
        server.start()
        return this
    }

    fun stop() {
        stopGameSocket()
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val parsed = if (text.isBlank()) null else Json.parse(text)
            @Suppress("UNCHECKED_CAST")
            val body = parsed as? Map<String, Any?> ?: emptyMap()
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            route(Call(ex.requestMethod.uppercase(), ex.requestURI.path, ex.requestURI.rawQuery, headers, body))
        } catch (e: IllegalArgumentException) {
            fail(400, "请求格式错误")
        }
        val bytes = Json.write(reply.body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    fun route(c: Call): Reply = when (c.method + " " + c.path) {
        "POST /api/auth/sms/send" -> sendSms(c)
        "POST /api/auth/register" -> register(c)
        "POST /api/auth/login" -> login(c)
        else -> worldRoutes(c) ?: gameRoutes(c) ?: characterRoutes(c) ?: fail(404, "未找到")
    }

    // ---- helpers ----

    fun userFor(token: String?): User? = synchronized(lock) {
        val id = tokens[token ?: return null] ?: return null
        users.values.firstOrNull { it.id == id }
    }

    fun userJson(u: User): Map<String, Any?> = linkedMapOf(
        "id" to u.id,
        "nickname" to u.nickname,
        "avatar" to u.avatar,
        "phone" to u.phone,
        "balance" to u.balance,
        "subscription_type" to u.subscriptionType,
        "subscription_expires_at" to u.subscriptionExpiresAt,
        "subscription_expires" to u.subscriptionExpiresAt,
        "created_at" to Instant.ofEpochMilli(u.createdAt).toString(),
    )

    fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    fun randomHex(n: Int): String = hex(ByteArray(n).also { random.nextBytes(it) })

    fun hashPassword(salt: String, password: String): String =
        hex(MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray(Charsets.UTF_8)))

    private fun newSession(u: User): Reply {
        val token = randomHex(24)
        synchronized(lock) { tokens[token] = u.id }
        return ok(linkedMapOf("token" to token, "user" to userJson(u), "notice" to ""))
    }

    // ---- auth ----

    private val phonePattern = Regex("^1[3-9]\\d{9}$")

    private fun sendSms(c: Call): Reply {
        val phone = c.str("mobile")
        if (!phonePattern.matches(phone)) return fail(400, "手机号格式不正确")
        synchronized(lock) {
            val t = now()
            val last = lastSent[phone]
            if (last != null && t - last < 60_000) {
                val left = maxOf(1L, (60_000 - (t - last) + 999) / 1000)
                return fail(429, "发送过于频繁，请${left}秒后再试", mapOf("retry_after" to left))
            }
            val code = (1..6).map { random.nextInt(10) }.joinToString("")
            codes[phone] = SmsCode(code, t)
            lastSent[phone] = t
            return ok(linkedMapOf("ok" to true, "retry_after" to 60, "dev_code" to code))
        }
    }

    private fun register(c: Call): Reply {
        val phone = c.str("phone")
        val code = c.str("code")
        val password = c.body["password"]?.toString() ?: ""
        val user = synchronized(lock) {
            if (users.containsKey(phone)) return fail(409, "该手机号已注册")
            val sent = codes[phone]
            if (sent == null || sent.code != code) return fail(400, "验证码错误")
            if (now() - sent.sentAt > 300_000) return fail(400, "验证码已过期")
            if (password.length < 6) return fail(400, "密码至少6位")
            codes.remove(phone)
            val nickname = c.str("nickname").ifEmpty { "玩家" + phone.takeLast(4) }
            val salt = randomHex(16)
            User(nextUserId++, nickname, phone, salt, hashPassword(salt, password), now()).also { users[phone] = it }
        }
        return newSession(user)
    }

    private fun login(c: Call): Reply {
        val phone = c.str("phone")
        val password = c.body["password"]?.toString() ?: ""
        val user = synchronized(lock) { users[phone] }
        if (user == null || hashPassword(user.salt, password) != user.passwordHash) return fail(401, "手机号或密码错误")
        return newSession(user)
    }
}

fun main(args: Array<String>) {
    val backend = Backend(args.getOrNull(0)?.toIntOrNull() ?: 8000).start()
    println("backend stand-in listening on http://localhost:${backend.port}")
}
