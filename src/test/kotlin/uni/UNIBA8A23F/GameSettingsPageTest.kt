package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.VNode
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import standin.phone.Phone

class GameSettingsPageTest {
    private val h = Harness()

    @AfterEach
    fun close() = h.close()

    private fun open(p: Phone = h.phone()) = p.also { it.run("open /pages/game/settings") }

    private fun previewStyle(p: Phone): Any? {
        fun find(n: VNode): VNode? = if (n.cls.contains("preview-text")) n else n.children.filterIsInstance<VNode>().firstNotNullOfOrNull { find(it) }
        return find(p.render()!!)!!.props["style"]
    }

    @Test
    fun themeAndLanguageReachOtherPagesAndBackReturns() {
        val p = open()
        p.run("tap theme-row", "tap selector-option#2")
        val s = p.run("tap locale-row", "tap selector-option#2")
        assertTrue(s.contains("game-settings-page.dark") && s.contains("text.row-value \"Dark\"") && s.contains("\"Game settings\""))
        val login = p.run("tap nav-back")
        assertEquals("pages/auth/login", p.currentPath)
        assertTrue(login.contains("auth-login-page.dark") && login.contains("\"Sign in\""))
    }

    @Test
    fun streamingToggleIsKept() {
        assertTrue(open().run("tap streaming-row").contains("\"关闭\""))
        assertEquals(false, h.phone().storage.get(STREAMING_KEY))
        assertTrue(open().run("tap streaming-row").contains("\"开启\""))
    }

    @Test
    fun fontSizeAndFamilyFromTheSelector() {
        val p = open()
        assertTrue(p.run("tap font-size-row").contains("selector-title \"正文字号\""))
        var s = p.run("tap selector-option#3", "tap font-family-row", "tap selector-option#2")
        assertTrue(s.contains("\"大 (18)\"") && s.contains("\"衬线体\"") && !s.contains("selector-mask"))
        assertEquals(mapOf("fontFamily" to "serif", "fontSize" to "18px"), previewStyle(p))
        // Closing the popup keeps the value.
        s = p.run("tap font-size-row", "tap selector-mask")
        assertTrue(s.contains("\"大 (18)\"") && !s.contains("selector-mask"))
        assertEquals(18, p.storage.get(STORY_FONT_SIZE_KEY))
        assertEquals("serif", p.storage.get(STORY_FONT_FAMILY_KEY))
    }

    @Test
    fun narrativePersonIsKept() {
        assertTrue(open().run("tap person-row", "tap selector-option#3").contains("\"第三人称（他/她）\""))
        assertTrue(open(h.phone()).screen().contains("\"第三人称（他/她）\""))
    }

    @Test
    fun resetRestoresStreamingAndFontsOnly() {
        val p = open()
        p.run("tap streaming-row", "tap font-size-row", "tap selector-option#1", "tap font-family-row", "tap selector-option#3", "tap person-row", "tap selector-option#1")
        val s = p.run("tap reset-btn")
        assertTrue(s.contains("\"开启\"") && s.contains("\"标准 (16)\"") && s.contains("\"默认字体\"") && s.contains("\"第一人称（我）\""))
        assertEquals(mapOf("fontFamily" to "sans-serif", "fontSize" to "16px"), previewStyle(p))
        assertEquals("已恢复默认设置", p.toasts.last())
    }

    @Test
    fun unknownStoredValuesReadAsDefaults() {
        val p = h.phone()
        mapOf(STREAMING_KEY to "no", STORY_FONT_SIZE_KEY to 17, STORY_FONT_FAMILY_KEY to "comic", NARRATIVE_PERSON_KEY to "fourth").forEach { (k, v) -> p.storage.set(k, v) }
        val s = open(p).screen()
        assertTrue(s.contains("\"开启\"") && s.contains("\"标准 (16)\"") && s.contains("\"默认字体\"") && s.contains("\"第二人称（你）\""))
        p.storage.set(STORY_FONT_SIZE_KEY, "20")
        assertTrue(open(p).screen().contains("\"特大 (20)\""))
    }
}
