/*
 * Tests for the character creation page. They cover choosing a world, filling in identity and
 * attributes, picking or generating an opening background, and creating the save that opens the
 * game page. Sign-in bypasses the phone: it posts straight to the harness backend's routes and
 * stores the token with setSession, while gestures drive the page itself. toBackground is the
 * shared path through the first steps. The last test calls page helpers directly, with ObjectRef
 * and ref holders carrying the values the page's closures keep between calls.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import standin.backend.Call
import standin.phone.Phone

class CharacterCreatePageTest {
    private val h = Harness()

    @AfterEach
    fun close() = h.close()

    /**
     * Routes a POST Call directly into the backend with the given path and body, without going
     * through a phone.
     */
    private fun post(path: String, body: Map<String, Any?>) = h.backend.route(Call("POST", path, null, emptyMap(), body))

    /** Signs in to one account, made on first use. */
    private fun signIn() {
        // One fixed account, so repeated signIn calls within a test reuse it.
        val account = mapOf("phone" to "13800002222", "password" to "secret1")
        var res = post("/api/auth/login", account)
        // A non-200 login means the account does not exist yet. It is registered using the
        // dev_code field returned by the SMS send route.
        if (res.status != 200) {
            res = post("/api/auth/register", account + ("code" to (post("/api/auth/sms/send", mapOf("mobile" to account["phone"])).body as Map<*, *>)["dev_code"]))
        }
        // Stores the token so the page's requests are signed in. setSession with an empty token is
        // used elsewhere to sign out.
        setSession((res.body as Map<*, *>)["token"] as String, null)
    }

    /** A signed-in phone with the given worlds subscribed. */
    private fun phone(vararg subscribed: Int): Phone {
        val p = h.phone()
        signIn()
        // Overwrites the stored subscriptions, so phone() with no arguments leaves an empty list.
        p.storage.set(SUBSCRIBED_WORLD_IDS_KEY, subscribed.toList())
        return p
    }

    /** Fills the identity and ends on the background step. */
    private fun toBackground(p: Phone, worldId: Int): String = p.run("open /pages/character/create?world_id=$worldId", "wait 100", "tap next-btn",
        "input name-input 林风", "tap gender-btn#2", "input race-input 人族", "input age-input 20", "tap next-btn", "tap next-btn")

    @Test
    fun worldsAreListedAndNextRefusesMissingFields() {
        // Only world 3 is subscribed. It is listed first, ahead of the two official worlds.
        val p = phone(3)
        var s = p.run("open /pages/character/create?world_id=3", "wait 100")
        assertEquals(listOf("迷雾小镇", "青云仙途", "霓虹深渊"), Regex("world-name \"(.+)\"").findAll(s).map { it.groupValues[1] }.toList())
        // The selected world is the one named by world_id in the query, and the assertion includes
        // the rendered indentation.
        assertTrue(s.contains("world-item.selected\n        text.world-name \"迷雾小镇\""))
        assertTrue(s.contains("step-item.active \"选择世界\"\n    text.step-item \"角色身份\"") && s.contains("开局背景"))
        s = p.run("tap world-item#2")
        assertTrue(s.contains("world-item.selected\n        text.world-name \"青云仙途\""))
        // The first next moves from the world step to identity. The second is refused because the
        // name is empty.
        p.run("tap next-btn", "tap next-btn")
        assertEquals("请输入角色名", p.toasts.last())
        p.run("input name-input 林风", "tap next-btn")
        assertEquals("请输入种族", p.toasts.last())
        assertTrue(p.run("tap prev-btn").contains("step-item.active \"选择世界\""))
        // A world opened to create in (from its detail page) is subscribed and selected.
        s = p.run("open /pages/character/create?world_id=4", "wait 100")
        assertTrue(s.contains("world-item.selected\n        text.world-name \"龙骨荒原\"") && getSubscribedWorldIds().indexOf(4) >= 0)
    }

    @Test
    fun identityAndAttributesKeepTheirBounds() {
        val p = phone()
        p.run("open /pages/character/create?world_id=1", "wait 100", "tap next-btn", "tap next-btn")
        p.run("input name-input 林风", "input race-input 人族", "tap next-btn")
        var s = p.run(*Array(6) { "tap attr-plus#1" }, "tap attr-minus#2", "slide attr-slider#3 0")
        assertTrue(s.contains("运气 10") && s.contains("\"100%\"") && s.contains("魅力 4") && s.contains("\"40%\"") && s.contains("体质 1"))
        s = p.run("tap random-btn")
        // Random attributes always stay within 1 to 10.
        Regex("attr-label \"\\S+ (\\d+)\"").findAll(s).forEach { assertTrue(it.groupValues[1].toInt() in 1..10) }
        // toBackground reopens with world 1 and refills the identity. gender-btn#2 gives 女.
        assertTrue(toBackground(p, 1).contains("summary \"林风 · 女 · 人族 · 20\""))
        // A cleared age is shown as the age creation starts the character at.
        assertTrue(p.run("tap prev-btn", "tap prev-btn", "input age-input ", "tap next-btn", "tap next-btn").contains("summary \"林风 · 女 · 人族 · 16\""))
    }

    @Test
    fun backgroundOptionsAreGeneratedOrFail() {
        val p = phone()
        var s = toBackground(p, 1)
        // Before anything is generated, the only option is the world's default start.
        assertTrue(s.contains("startup-title \"世界默认开局\""))
        s = p.run("tap gen-bg-btn", "tap startup-item#2")
        // Three matches: the default plus the generated options, with the selected one still
        // carrying the startup-item class.
        assertEquals(3, Regex("startup-item").findAll(s).count())
        assertTrue(s.contains("以下背景由 AI 生成") && s.contains("startup-item.selected\n        text.startup-title \"世家遗孤\""))
        // An empty token makes generation fail with the 未登录 toast.
        setSession("", null)
        p.run("tap gen-bg-btn")
        assertEquals("未登录", p.toasts.last())
    }

    @Test
    fun createSavesTheOpeningStateAndEntersTheGame() {
        val p = phone()
        toBackground(p, 1)
        assertTrue(p.run("tap next-btn").contains("status-stage \"即将进入游戏\""))
        // The game page opens on the new save.
        assertTrue(p.run("wait 700").contains("story-para \"林风，20岁的人族女。"))
        // The panel shows the talents on creation's scale.
        assertTrue(p.run("tap panel-btn").contains("attr-name \"运气 5 (50%)\"") && p.screen().contains("effect-item \"初来乍到 (3) "))
        // Local id 1 in the URL matches the key readLocalSave reads below.
        assertTrue(p.navigations.contains("navigateTo /pages/game/play?character_id=1&local_id=1 ok"))
        val save = readLocalSave("1")!!
        val state = save["game_state"] as UTSJSONObject
        // The key order of game_state is fixed by creation.
        assertEquals(listOf("游戏时间", "基础信息", "天赋属性", "世界属性", "状态效果", "背包", "地图", "NPC"), state.keys())
        assertEquals("林风", (state["基础信息"] as UTSJSONObject)["姓名"])
        assertEquals(5, (state["天赋属性"] as UTSJSONObject)["运气"])
        // The starting location joins the world name and the chosen background title with ·.
        assertEquals("青云仙途·世界默认开局", (state["地图"] as UTSJSONObject)["当前位置"])
        val npc = (state["NPC"] as UTSArray<*>)[0] as UTSJSONObject
        // Unknown NPC attributes default to 未知.
        assertEquals("未知", (npc["属性"] as UTSJSONObject)["灵根"])
        assertEquals(3, (save["options"] as UTSArray<*>).size)
        // The creation status overlay is gone once the game page shows.
        assertFalse(p.screen().contains("create-status"))
    }

    @Test
    fun failedCreationExplainsAndRetries() {
        val p = phone(4)
        toBackground(p, 4)
        var s = p.run("tap next-btn")
        // World 4 has no attribute structure, so creation stops with an explaining modal.
        assertTrue(s.contains("modal: 创建失败 / 该世界缺少属性结构定义"))
        assertFalse(p.run("modal cancel").contains("modal:"))
        toBackground(p, 1)
        // Signing out makes the next attempt fail with 未登录 in the modal.
        setSession("", null)
        s = p.run("tap next-btn")
        assertTrue(s.contains("modal: 创建失败 / 角色创建失败：未登录"))
        signIn()
        // After signing in again, confirming the modal retries creation, which then reaches the
        // game page.
        p.run("modal ok", "wait 700")
        assertTrue(p.navigations.contains("navigateTo /pages/game/play?character_id=1&local_id=1 ok"))
    }

    @Test
    fun rulesForRequestIdsErrorsShapesAndTimer() {
        val p = h.phone()
        val c = GenPagesCharacterCreate
        // The id and its signature live in ObjectRef holders so successive calls see each other's
        // writes.
        val id = kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = "" }
        val sig = kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = "" }
        // The same signature reuses the stored id, and a different signature makes a new one.
        val first = c.`setup$lambda$60$gen_ensureStartupRequestId_fn`(id, sig, "a")
        assertEquals(first, c.`setup$lambda$60$gen_ensureStartupRequestId_fn`(id, sig, "a"))
        assertNotEquals(first, c.`setup$lambda$60$gen_ensureStartupRequestId_fn`(id, sig, "b"))

        // A timeout is recognized both in a UTSError message and in a plain string.
        assertTrue(c.`setup$lambda$60$gen_isTimeoutLikeError_fn`(UTSError("request:fail timeout")))
        assertTrue(c.`setup$lambda$60$gen_isTimeoutLikeError_fn`("AI 响应超时"))
        assertFalse(c.`setup$lambda$60$gen_isTimeoutLikeError_fn`(UTSError("未登录")))

        // Items with an empty name are dropped, a count of 0 becomes 1, and a missing description
        // becomes an empty string.
        val bag = c.`setup$lambda$60$gen_ensureInventoryShape_fn`(_uO("物品" to _uA(_uO("名称" to ""), _uO("名称" to "剑", "数量" to 0)))) as UTSJSONObject
        assertEquals("[{\"名称\":\"剑\",\"数量\":1,\"描述\":\"\"}]", JSON.stringify(bag["物品"]))
        fun attrs(a: Any?): Any = UTSJSONObject()
        // The first list is empty, so the second one is used. An NPC without a name gets 无名氏, and
        // 好感度 300 is cut to 100.
        val npcs = c.`setup$lambda$60$gen_ensureNpcListShape_fn`(::gen_lt_fn, ::attrs, _uA<Any>(), _uA(_uO("好感度" to 300)))
        assertEquals("无名氏", (npcs[0] as UTSJSONObject)["名称"])
        assertEquals(100, (npcs[0] as UTSJSONObject)["好感度"])

        val creating = ref(false)
        val elapsed = ref<Number>(0)
        val version = kotlin.jvm.internal.Ref.ObjectRef<Number>().also { it.element = 0 }
        // The timer counts whole seconds, so 2500 ms gives 2.
        setupLambda60GenStartCreateStatusFn(creating, ref<Number>(0), elapsed, version)
        p.run("wait 2500")
        assertEquals(2, elapsed.value)
        // Stopping resets elapsed to 0 and clears creating, and later waits add nothing more.
        c.`setup$lambda$60$gen_stopCreateStatus_fn`(creating, ref<Number>(0), elapsed, version)
        p.run("wait 3000")
        assertEquals(0, elapsed.value)
        assertFalse(creating.value)
    }
}
