/*
 * Tests for the game page rendering a save: story paragraphs, options, the top title, the side
 * panel, drawers, item and NPC details, the log popup and the English locale, plus direct checks
 * of helper rules. SAVE mixes canonical keys with alias keys, so loading must normalize them.
 * Harness.game writes it as local save L1 and opens the page. nodes and style read the rendered
 * VNode tree when a check needs inline styles or props rather than text.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.VNode
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import standin.phone.Phone

/** A first save as character creation writes it, some parts under their alias names. */
const val SAVE = """{"character_id":7,"world_id":1,"game_state":{"游戏时间":{"年":1,"月":3,"日":5,"时":8,"分":0},
"基础信息":{"姓名":"林风","年龄":16,"位置":"青云宗/外门"},"天赋属性":{"运气":6,"智力":8},
"world_attributes":{"境界":"练气一层","寿命":{"当前":80,"最大":120}},"status_effects":[{"名称":"疲惫","剩余回合":2}],
"inventory":{"货币":{"灵石":12},"物品":[{"名称":"木剑","数量":1,"描述":"练习用"}]},
"地图":{"当前位置":"青云宗/外门","地点":[{"名称":"青云宗/外门","x":0,"y":0},{"名称":"后山","x":10,"y":5}]},
"npcs":[{"名称":"师姐","好感度":60},{"名称":"王执事","好感度":-150}]},"memory":{},
"chat_history":[{"role":"assistant","content":"晨钟响起。\n\n师姐催你去演武场。","logs":["[属性] 幸运 +5","[位置] 青云宗"]}],
"options":["去演武场","  去后山   看看 "]}"""

/** The app on a phone with the save written, and the game page open. */
fun Harness.game(save: String = SAVE, storage: String = "storage.json"): Phone {
    // The storage name picks the file, so different names give separate storage.
    val p = phone(storage)
    // Written before opening so the page loads it on start.
    writeLocalSave("L1", JSON.parse(save) as UTSJSONObject)
    p.run("open /pages/game/play?character_id=7&local_id=L1")
    return p
}

fun Phone.nodes(cls: String): List<VNode> {
    val out = ArrayList<VNode>()
    // Depth-first walk matching one class token among the space-separated classes. Children that
    // are not VNodes are skipped.
    fun walk(n: VNode) { if (n.cls.split(" ").contains(cls)) out.add(n); n.children.forEach { if (it is VNode) walk(it) } }
    // Nothing to render gives an empty list.
    render()?.let { walk(it) }
    return out
}

@Suppress("UNCHECKED_CAST")
fun VNode.style(key: String): Any? = (props["style"] as Map<String, Any?>)[key]

class GamePlayPageTest {
    private val h = Harness()

    @AfterEach
    fun close() = h.close()

    @Test
    fun openShowsStoryOptionsAndPanel() {
        val p = h.game()
        val s = p.run("tap panel-btn")
        // 好感度 -150 shows as -100, the option's runs of spaces collapse to one, and the path 青云宗/外门
        // shows as 青云宗 › 外门.
        listOf("story-para \"晨钟响起。\"", "story-para \"师姐催你去演武场。\"", "entry-meta \"2 条记录\"", "option-item \"去后山 看看\"",
            "top-title \"第1年3月5日 08:00 · 青云宗 › 外门\"", "panel-location \"青云宗 › 外门 (0, 0)\"", "core-item.lifespan \"寿命: 80/120\"",
            "attr-name \"智力 8 (80%)\"", "world-attr \"境界: 练气一层\"", "currency-item \"灵石 12\"", "item-row \"木剑 ×1\"",
            "map-point.current \"青云宗/外门\"", "npc-row \"王执事 好感 -100\"", "effect-item \"疲惫 (2) \"").forEach { assertTrue(s.contains(it), it) }
        // The second bar is 智力 8, or 80%.
        assertEquals("80%", p.nodes("attr-bar")[1].style("width"))
        // Positive and negative affinity get different colours.
        assertEquals(listOf("rgb(84, 142, 125)", "rgb(200, 64, 64)"), p.nodes("npc-row").map { it.style("color") })
        // Map points at x 0 and 10 span 0% to 100%.
        assertEquals(listOf("0%", "100%"), p.nodes("map-point").map { it.style("left") })
        // The game opens at its latest turn.
        assertEquals(1000000, (p.nodes("narrative")[0].props["scroll-top"] as Number).toInt())
    }

    @Test
    fun drawersToggleOneAtATimeAndEntriesRequestTheirRoutes() {
        val p = h.game()
        var s = p.run("tap menu-btn", "tap panel-btn")
        assertTrue(s.contains("drawer-left") && !s.contains("drawer-right"), "second toggle within the guard is ignored")
        // Waiting 400 ms passes the toggle guard, so the same tap now switches drawers.
        s = p.run("wait 400", "tap panel-btn")
        assertTrue(!s.contains("drawer-left") && s.contains("drawer-right"))
        // Scrolls the story to 300 so it can be checked after returning from settings.
        p.run("scroll narrative 300 5000")
        // Each drawer entry is tapped after a wait, so no tap falls inside the guard.
        for (i in 1..9) p.run("wait 400", "tap menu-btn", "tap drawer-item#$i")
        // Only the settings entry navigates successfully. The first navigation record is left out
        // of the comparison.
        assertEquals(listOf("history?local_id=L1", "inventory?local_id=L1", "map?local_id=L1", "memory?local_id=L1", "model", "npc?local_id=L1",
            "rag?local_id=L1", "saves?character_id=7").map { "navigateTo /pages/game/$it fail" } + "navigateTo /pages/game/settings ok", p.navigations.drop(1))
        assertTrue(!p.screen().contains("drawer-left"))
        // A font picked on the settings page (its entry opened it) applies when the game shows again.
        // So does the language, on the panel and the drawer.
        val s2 = p.run("tap font-size-row", "tap selector-option#4", "tap locale-row", "tap selector-option#2", "back", "wait 400", "tap menu-btn")
        assertEquals("20px", p.nodes("story-para")[0].style("fontSize"))
        // The scroll position survives the trip to settings.
        assertEquals(300, (p.nodes("narrative")[0].props["scroll-top"] as Number).toInt())
        assertTrue(s2.contains("top-title \"Year 1, 3/5 08:00") && s2.contains("drawer-item \"History\""), s2)
    }

    @Test
    fun itemAndNpcDetailsAndUsingAnItem() {
        val p = h.game()
        var s = p.run("tap panel-btn", "tap item-row")
        assertTrue(s.contains("detail-desc \"练习用\""))
        s = p.run("tap use-btn", "tap item-row", "tap use-btn")
        // Using the same item twice adds only one hint chip.
        assertEquals(1, Regex("hint-chip \"使用「木剑」\"").findAll(s).count())
        assertTrue(!s.contains("item-detail"))
        s = p.run("tap npc-row#1")
        assertTrue(s.contains("npc-detail") && s.contains("detail-title \"师姐 · \""))
    }

    @Test
    fun logPopupOpensScrollsAndCloses() {
        val p = h.game()
        // At scroll 0 the log shows its more marker. Scrolling to 1600 hides it.
        var s = p.run("tap entry-meta", "scroll log-scroll 0 2000")
        assertTrue(s.contains("log-line.up \"[属性] 幸运 +5\"") && s.contains("log-more"))
        s = p.run("scroll log-scroll 1600 2000")
        assertTrue(!s.contains("log-more"))
        assertTrue(!p.run("tap log-close").contains("log-popup"))
    }

    @Test
    fun backLeavesThePage() {
        val p = h.game()
        p.run("tap back-btn")
        // Back with no earlier page lands on the login page.
        assertEquals("pages/auth/login", p.currentPath)
    }

    @Test
    fun englishShowsPathsActionsAndTimeInEnglish() {
        val p = h.phone()
        p.storage.set(LOCALE_KEY, "en")
        val s = h.game(SAVE.replace("\"chat_history\":[", "\"chat_history\":[{\"role\":\"user\",\"content\":\"打开背包，查看物品[0]\"},"))
            .run("tap panel-btn")
        assertTrue(s.contains("top-title \"Year 1, 3/5 08:00 · 青云宗 › 外门\""))
        // Path words inside story text are localized too.
        assertTrue(s.contains("story-para \"打开Inventory，查看Items[0]\""))
        // 背包.物品[0] splits into tokens. The index [0] displays as #1.
        assertEquals("Inventory › Items › #1", LocalizePathForDisplayFunction(GenPagesGamePlayCompanionSetup1SplitPathTokens1 as KFunction<UTSArray<String>>, ::gen_displayPathToken).invoke("背包.物品[0]"))
    }

    @Test
    fun rulesOfAliasesParagraphsColoursAndBounds() {
        // 游戏时间 wins over its alias time, which is removed. bag becomes 背包, 地图 is created, and
        // npc.列表 becomes the NPC list.
        val state = GenPagesGamePlay.`setup$lambda$101$gen_normalizeGameStateAliases_fn`(JSON.parse("""{"time":"早晨","游戏时间":"正午","bag":[],"npc":{"列表":[{"name":"甲"}]}}"""))
        assertEquals("正午", state["游戏时间"])
        assertTrue(state["背包"] is List<*> && state["地图"] is UTSJSONObject && state["time"] == null)
        assertEquals(1, gen_resolveNpcList_fn(state["NPC"]).size)
        val long = "一".repeat(70) + "。" + "二".repeat(130)
        // The first paragraph "a" is skipped by drop(1). 70 characters plus 。 make 71, and the 130
        // that follow are chunked into 120 and 10.
        assertEquals(listOf(71, 120, 10), GenPagesGamePlay.`setup$lambda$101$gen_splitParagraphs_fn`(AutoChunkParagraphAdapter::invoke, " a \r\n\n$long").drop(1).map { it.length })
        val mix = genPagesGamePlayCompanionSetup1MixColor1(genPagesGamePlayCompanionSetup1MixChannel1()::invoke)
        // A factor of 2 stops at the second colour, and channel 300 stops at 255. At 0.5, channels
        // 0 and 100 give 50.
        assertEquals("rgb(10, 255, 100)", mix(_uA<Number>(0, 0, 0), _uA<Number>(10, 255, 100), 2))
        assertEquals("rgb(0, 255, 50)", mix(_uA<Number>(0, 300, 0), _uA<Number>(0, 300, 100), 0.5))
        // A maximum of 0 gives 0%, 150 of 100 gives 100%, a non-number gives 0%, and the strings
        // "1" of "2" give 50%.
        assertEquals(listOf("0%", "100%", "0%", "50%"), listOf(BarPercentAdapter(5, 0), BarPercentAdapter(150, 100), ClampPercentAdapter("x"), BarPercentAdapter("1", "2")))
        // Affinity is kept within -100 to 100, and a non-number gives 0.
        assertEquals(listOf<Number>(100, -100, 0), listOf(ClampAffinityAdapter(500), ClampAffinityAdapter(-101), ClampAffinityAdapter("?")))
    }
}
