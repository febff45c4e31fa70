/*
 * Tests for the game page's memory. Short-term turns roll into mid-term summaries and per-NPC
 * lines. The retrieval store embeds assistant turns, ranks them against a query, keeps its on/off
 * switch per storage and can be cleared. update assembles the page's memory-update function from
 * its parts, and turns feeds it one turn at a time, settling UILoop after each so turns apply in
 * order.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UILoop
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction

/**
 * Two user/assistant pairs with a trailing comma, so the text can be spliced at the start of a
 * chat_history array.
 */
const val TURNS = """{"role":"user","content":"去后山修炼"},{"role":"assistant","content":"你在后山吐纳，灵气入体。"},
{"role":"user","content":"找师姐切磋剑法"},{"role":"assistant","content":"师姐剑法凌厉，你败下阵来。"},"""

class GamePlayMemoryTest {
    private val h = Harness()

    @AfterEach
    fun close() = h.close()

    private fun asMemory(raw: Any?): UTSJSONObject = raw as UTSJSONObject

    /** The memory update as the page builds it, on a memory whose short limit is 4. */
    @Suppress("UNCHECKED_CAST")
    private fun update(memory: Ref<Any?>): (String, String, Any) -> UTSPromise<Unit> {
        // A character id holder with the value 7, passed to SummarizeBatchFunction.
        val id = ObjectRef<Number>().also { it.element = 7 }
        // The result is a function taking the action, the result text and the NPC list, as turns
        // calls it.
        return UpdateMemoryAfterDialogueFunction(::asMemory, memory, ToBoundIntFunction.INSTANCE::invoke, 8, 30, 2, 40, 6, 20,
            BuildShortSummaryForMemoryAdapter::invoke, SummarizeBatchFunction(id, memory)::invoke, ResolveNpcList::invoke as KFunction<UTSArray<Any?>>)::invoke
    }

    private fun turns(memory: Ref<Any?>, n: Int) {
        val npcs = JSON.parse("""[{"名称":"师姐"}]""")!!
        // Each turn is awaited and the loop settled before the next. Only turn 5's result names
        // 师姐.
        for (i in 1..n) wrapUTSPromise { await(update(memory)("第${i}步", if (i == 5) "师姐点头" else "无事", npcs)) }.also { UILoop.settle() }
    }

    @Test
    fun shortMemoryPastItsLimitGivesItsOldestHalfToMidMemory() {
        h.phone()
        val memory = ref<Any?>(JSON.parse("""{"short_term":[],"mid_term":["旧1","旧2"],"npc_memory":{},"short_limit":4}"""))
        // Five turns pass the limit of 4, and turns 1 and 2 leave as one mid-term summary. 旧1
        // drops out, so mid-term holds two entries here.
        turns(memory, 5)
        val mem = memory.value as UTSJSONObject
        // Entries look like a label, then ：, then the action, then ；, so the step is cut out
        // between them.
        assertEquals(listOf("第3步", "第4步", "第5步"), (mem["short_term"] as List<*>).map { it.toString().substringAfter("：").substringBefore("；") })
        assertEquals(listOf("旧2", "（2 回合）行动：第1步；结果：无事；行动：第2步；结果：无事"), mem["mid_term"])
        assertEquals(listOf("行动：第5步；结果：师姐点头"), (mem["npc_memory"] as UTSJSONObject)["师姐"])
    }

    @Test
    fun withoutTheBackendTheBatchIsKeptAsItsOwnLines() {
        h.phone()
        h.backend.stop()
        // With a limit of 2 and the backend down, three turns move only turn 1 to mid-term.
        // Without a summary it keeps its own line.
        val memory = ref<Any?>(JSON.parse("""{"short_term":[],"mid_term":[],"npc_memory":{},"short_limit":2}"""))
        turns(memory, 3)
        assertEquals(listOf("行动：第1步；结果：无事"), (memory.value as UTSJSONObject)["mid_term"])
    }

    @Test
    fun retrievalEmbedsTurnsKeepsTheChoicePerCharacterAndClears() {
        // Prepends TURNS to the history and gives the memory one mid-term entry.
        val save = SAVE.replace("\"chat_history\":[", "\"chat_history\":[$TURNS").replace("\"memory\":{}", "\"memory\":{\"mid_term\":[\"往事\"]}")
        var s = h.game(save).run("tap panel-btn", "tap rag-toggle")
        assertTrue(s.contains("rag-progress \"已就绪 3 条\"") && s.contains("memory-mid \"往事\""), s)
        val store = h.phone().storage.get("game_rag_7") as UTSJSONObject
        // Ids are the positions of the assistant entries in the spliced chat_history: 1, 3 and 4.
        assertEquals(listOf(1, 3, 4), (store["items"] as List<*>).map { (it as UTSJSONObject)["id"] })
        // Ranking: a query about the sparring puts that turn first.
        val query = JSON.parse(JSON.stringify(await0(requestEmbeddings(_uA("和师姐切磋剑法")))[0])) as UTSArray<Number>
        // Ranking returns all three stored turns for a limit of 5 and only one for a limit of 1.
        assertEquals(listOf<Number>(3, 4, 1), BuildRawTopRagScoresAdapter("game_rag_7", query, 5).map { it.id })
        assertEquals(1, BuildRawTopRagScoresAdapter("game_rag_7", query, 1).size)
        // A phone with a different storage file has retrieval off. The default storage kept it on.
        s = h.game(save, "other.json").run("tap panel-btn")
        assertTrue(s.contains("rag-toggle \"检索记忆：关\""))
        val p = h.phone()
        s = p.run("open /pages/game/play?character_id=7&local_id=L1", "tap panel-btn")
        assertTrue(s.contains("rag-toggle \"检索记忆：开\""))
        // Clearing empties the stored items. The second tap turns retrieval off.
        s = p.run("tap rag-clear", "tap rag-toggle")
        assertTrue(s.contains("检索记忆：关") && p.toasts.contains("已清除检索记忆"))
        assertEquals(0, ((p.storage.get("game_rag_7") as UTSJSONObject)["items"] as List<*>).size)
    }

    /**
     * Runs the promise on UILoop and returns its value. r!! throws if it never resolved.
     */
    private fun <T> await0(p: UTSPromise<T>): T { var r: T? = null; wrapUTSPromise { r = await(p) }; UILoop.settle(); return r!! }

    @Test
    fun rulesOfBoundsAndStoreKeys() {
        // Arguments are value, minimum, maximum and fallback: 99 gives 30, -1 gives 2, "x" gives
        // the fallback 8, and "5.7" gives 5.
        assertEquals(listOf<Number>(30, 2, 8, 5), listOf(ToBoundIntFunction.INSTANCE(99, 2, 30, 8), ToBoundIntFunction.INSTANCE(-1, 2, 30, 8),
            ToBoundIntFunction.INSTANCE("x", 2, 30, 8), ToBoundIntFunction.INSTANCE("5.7", 2, 30, 8)))
        val local = ObjectRef<String>().also { it.element = "L9" }
        val none = ObjectRef<Number>().also { it.element = 0 }
        val seven = ObjectRef<Number>().also { it.element = 7 }
        // The local id names the store when the character id is 0; otherwise the character id
        // does.
        assertEquals(listOf("game_rag_L9", "game_rag_7"), listOf(GetRagStoreKeyFunction(local, none)(), GetRagStoreKeyFunction(local, seven)()))
        // Each section is trimmed and cut to 30 characters with …, then the sections are joined
        // with " | ".
        assertEquals("甲".repeat(30) + "… | 乙", BuildRagSectionPreviewAdapter(_uA("甲".repeat(31), "  乙 ")))
    }
}
