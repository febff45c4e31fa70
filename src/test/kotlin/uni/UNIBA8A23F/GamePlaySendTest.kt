/*
 * Tests for sending a turn on the game page. They cover the streamed display, the applied reply's
 * effects on story, options, time, NPC affinity and memory, stopping and leaving mid-stream,
 * rollback and its saved stack, recovery from a failed send, non-streaming mode, and retrieval
 * context, plus helper rules. run returns only the final screen, so watching hooks
 * UILoop.afterTask to inspect every intermediate screen. close resets that hook so it cannot leak
 * into later tests.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.JSON
import io.dcloud.uts.UILoop
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import standin.phone.Phone
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.jvm.internal.Ref.ObjectRef

class GamePlaySendTest {
    private val h = Harness()

    @AfterEach
    fun close() { UILoop.afterTask = {}; h.close() }

    /** Runs the gestures, calling onTask after every task of the phone's loop (as a user watching the screen). */
    private fun Phone.watching(onTask: (String) -> Unit, vararg gestures: String): String {
        // The hook is restored in finally even if run throws.
        UILoop.afterTask = { onTask(screen()) }
        try { return run(*gestures) } finally { UILoop.afterTask = {} }
    }

    /**
     * Reads the saved history, so counts reflect what was stored rather than what was shown.
     */
    private fun history(p: Phone) = readLocalSave("L1")!!["chat_history"] as List<*>

    @Test
    fun sendStreamsThinkingAndReplyThenAppliesIt() {
        val p = h.game()
        val seen = HashSet<String>()
        // Records which of the three streaming markers appeared on any screen during the send.
        val s = p.watching({ s -> listOf("thinking-text", "streaming-text", "send-btn \"停止\"").filter { s.contains(it) }.forEach { seen.add(it) } },
            "input input-box 找师姐切磋", "tap send-btn", "tap panel-btn")
        assertEquals(3, seen.size, "thinking, narrative and the stop button show while the reply streams")
        // Affinity goes from 60 to 65, time from 08:00 to 08:30, short memory holds 1 of 8, and
        // one turn can be rolled back.
        listOf("story-para \"找师姐切磋\"", "story-para \"师姐 注意到了你，神色缓和了些。\"", "option-item \"与师姐交谈\"", "entry-meta \"3 条记录\"",
            "top-title \"第1年3月5日 08:30", "npc-row \"师姐 好感 65\"", "memory-short \"短期记忆 1/8\"", "memory-npc \"师姐: 1\"", "rollback-btn \"回退 1\"").forEach { assertTrue(s.contains(it), it) }
        // Opens the log of the second story entry, the reply.
        p.run("tap entry-meta#2")
        assertTrue(p.screen().contains("log-line.up \"[增加] NPC › 师姐 › 好感度 +5 (60 → 65)\""))
        // The original reply, the user's line and the new reply.
        assertEquals(3, history(p).size)
        assertEquals(65, ((readLocalSave("L1")!!["game_state"] as UTSJSONObject)["NPC"] as List<*>).map { (it as UTSJSONObject)["好感度"] }[0])
    }

    @Test
    fun pickingAnOptionFillsTheInputAndSendsIt() {
        val p = h.game()
        assertTrue(p.run("tap option-item#1").contains("modelValue=\"去演武场\""))
        assertTrue(p.run("tap send-btn").contains("story-para \"你在青云宗/外门，去演武场。\""))
    }

    @Test
    fun stopWhileStreamingDropsThePartialReplyAndRestoresTheInput() {
        val p = h.game()
        var stopped = false
        // The stopped flag makes the stop tap happen once, at the first screen showing streamed
        // text.
        val s = p.watching({ s -> if (!stopped && s.contains("streaming-text")) { stopped = true; p.tap("send-btn") } }, "input input-box 四处看看", "tap send-btn", "wait 1000")
        assertTrue(stopped)
        // The partial reply is dropped, the input is restored, and the rollback count stays 0.
        assertTrue(!s.contains("streaming-text") && !s.contains("四处看看。") && s.contains("modelValue=\"四处看看\"") && s.contains("rollback-btn \"回退 0\""), s)
        assertEquals("已停止生成", p.toasts.last())
        assertEquals(1, history(p).size)
    }

    @Test
    fun backWhileStreamingAsksFirst() {
        val p = h.game()
        var asked = false
        // Back during streaming asks in a modal instead of leaving.
        p.watching({ s -> if (!asked && s.contains("streaming-text")) { asked = true; p.tap("back-btn") } }, "input input-box 四处看看", "tap send-btn")
        assertEquals("pages/game/play", p.currentPath)
        assertTrue(p.screen().contains("modal: 提示 / AI 正在生成回复，确定离开吗？"))
        p.run("modal ok")
        assertEquals("pages/auth/login", p.currentPath)
    }

    @Test
    fun rollBackTheLastTurnAndTheStackSurvivesReopening() {
        val p = h.game()
        p.run("input input-box 去后山", "tap send-btn", "input input-box 找师姐切磋", "tap send-btn")
        var s = p.run("tap rollback-btn")
        // Two turns, one taken back: one remains, and the options are those of the first reply.
        assertTrue(s.contains("rollback-btn \"回退 1\"") && s.contains("option-item \"前往青云宗/外门\"") && !s.contains("找师姐切磋"))
        assertEquals(3, history(p).size)
        // A new phone reopens the page and loads the stack from storage. The second rollback
        // returns to the save's initial time, options and empty short memory.
        s = h.phone().run("open /pages/game/play?character_id=7&local_id=L1", "tap rollback-btn", "tap panel-btn")
        assertTrue(s.contains("rollback-btn \"回退 0\"") && s.contains("option-item \"去演武场\"") && s.contains("memory-short \"短期记忆 0/8\"") && s.contains("top-title \"第1年3月5日 08:00"), s)
        // With the stack now empty, rollback only shows a toast.
        assertTrue(h.phone().run("open /pages/game/play?character_id=7&local_id=L1", "tap rollback-btn").contains("toast: 没有可回退的回合"))
    }

    @Test
    fun aFailedSendRollsBackAndRestoresTheInput() {
        val p = h.game()
        h.backend.stop()
        val s = p.run("tap panel-btn", "tap item-row", "tap use-btn", "input input-box 挥剑", "tap send-btn")
        assertTrue(p.toasts.last().startsWith("生成失败"))
        // The failed send restores the input, the item hint and the old options, and adds no
        // rollback entry.
        assertTrue(s.contains("modelValue=\"挥剑\"") && s.contains("hint-chip \"使用「木剑」\"") && s.contains("option-item \"去演武场\"") && s.contains("rollback-btn \"回退 0\""))
        assertEquals(1, history(p).size)
    }

    @Test
    fun withStreamingOffTheSameAnswerAndContextComeWhole() {
        val p = h.game(SAVE.replace("\"chat_history\":[", "\"chat_history\":[$TURNS"))
        // Turns streaming off, then opens the panel to switch retrieval on and closes it.
        p.storage.set(STREAMING_KEY, false)
        p.run("tap panel-btn", "tap rag-toggle", "tap panel-btn")
        var streamed = false
        // streamed becomes true if any screen ever showed thinking or streamed text.
        val s = p.watching({ s -> streamed = streamed || s.contains("thinking-text") || s.contains("streaming-text") }, "input input-box 再找师姐切磋剑法", "tap send-btn")
        assertTrue(!streamed && s.contains("story-para \"师姐 注意到了你，神色缓和了些。\"") && s.contains("entry-meta \"3 条记录\""), s)
        // The retrieved turn is recalled and the answered one stored, as when streamed.
        assertTrue(s.contains("你想起往事：找师姐切磋剑法 师姐剑法凌厉"), s)
        // The three stored turns gain the answered one.
        assertEquals(4, ((p.storage.get("game_rag_7") as UTSJSONObject)["items"] as List<*>).size)
    }

    @Test
    fun withRetrievalOnTheSendCarriesTheBestPastTurns() {
        val p = h.game(SAVE.replace("\"chat_history\":[", "\"chat_history\":[$TURNS"))
        p.run("tap panel-btn", "tap rag-toggle", "tap panel-btn")
        val out = ByteArrayOutputStream()
        val old = System.out
        // Captures standard output to check the retrieval log line. It is restored in finally.
        System.setOut(PrintStream(out, true))
        val s = try { p.run("input input-box 再找师姐切磋剑法", "tap send-btn") } finally { System.setOut(old) }
        assertTrue(s.contains("你想起往事：找师姐切磋剑法 师姐剑法凌厉"), s)
        // The first hit is turn 3, the earlier sparring reply.
        assertTrue(out.toString().contains("[game.rag] query=再找师姐切磋剑法 scope=turns hits=[3,"), out.toString())
        assertEquals(4, ((p.storage.get("game_rag_7") as UTSJSONObject)["items"] as List<*>).size)
        p.run("tap rollback-btn")
        assertEquals(3, ((p.storage.get("game_rag_7") as UTSJSONObject)["items"] as List<*>).size, "the turn taken back leaves the store")
    }

    @Test
    fun rulesOfPartialJsonOptionsCommandsAndStackBounds() {
        // Parsing starts at index 1, just after the opening quote.
        val parse = { body: String -> GenPagesGamePlay.`setup$lambda$101$gen_parsePartialJsonString_fn`(IsHexCharFunction()::invoke, body, 1) }
        assertEquals(listOf("a\"b\n中", "ab", "ab", "a\\"), listOf(parse("\"a\\\"b\\n\\u4e2d\" x"), parse("\"ab\\u4e"), parse("\"ab\\"), parse("\"a\\\\")))
        // Numbering such as "1. ", "2、" and "- " is stripped, and duplicates and empty entries are
        // dropped. An object contributes its text.
        assertEquals(listOf("走", "跑", "b"), GenPagesGamePlaySetupParseOptions(JSON.parse("""["1. 走","走"," 2、跑 ",{"text":"- b"},""]""")!!))
        // Nine options are cut to six.
        assertEquals(6, GenPagesGamePlaySetupParseOptions((1..9).map { "选项$it" }).size)
        val state = JSON.parse("""{"背包":{"物品":[{"名称":"丹药","数量":2},"绳子"]},"NPC":[{"名称":"甲","好感度":1}]}""") as UTSJSONObject
        val log = BuildCommandLogAdapter(GenPagesGamePlayCompanionSetup1SplitPathTokens1::invoke, ::gen_displayPathToken, ::gen_lt_fn)
        fun apply(action: String, path: String, value: Any?) = GameCommand(action, path, value).let { log(it, applyGameCommand(state, it)) }
        // Removing 丹药 lowers its count from 2 to 1, and the plain string 绳子 is removed. inventory
        // and map are aliases. A numeric add logs old → new.
        assertEquals(listOf("[移除] 背包 › 物品 - 丹药", "[移除] 背包 › 物品 - 绳子", "[增加] NPC › 甲 › 好感度 -3 (1 → -2)", "[设置] 地图 › 当前位置 山洞", "[增加] 背包 › 物品 + 火把"),
            listOf(apply("remove", "背包.物品", "丹药"), apply("remove", "inventory.物品", "绳子"), apply("add", "NPC.甲.好感度", -3), apply("set", "map.当前位置", "山洞"), apply("add", "背包.物品", "火把")))
        assertEquals("""{"物品":[{"名称":"丹药","数量":1},"火把"]}""", JSON.stringify(state["背包"]))
        val stack = ObjectRef<UTSArray<RollbackSnapshot>>().also { it.element = _uA() }
        val id = ObjectRef<String>().also { it.element = "L1" }
        // Twelve snapshots are stored, and loading keeps the last ten, o3 to o12.
        h.phone().storage.set("game_rollback_L1", (1..12).map { RollbackSnapshot(UTSJSONObject(), UTSJSONObject(), _uA(), _uA("o$it")) })
        gen_loadRollbackStack_fn(stack, ::noop, id, ::key)
        assertEquals(listOf("o3", "o12"), listOf(stack.element[0].options[0], stack.element[9].options[0]))
    }
}

private fun noop() {}
/**
 * The fixed storage key the rollback loader reads, matching the one written above.
 */
private fun key(): String = "game_rollback_L1"
