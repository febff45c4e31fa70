/*
 * Drives the game settings page on a phone from the Harness: each test opens the route, sends
 * gestures and checks the screen text, the VNode tree, storage or toasts. Calling h.phone() again
 * starts a fresh app on the same storage file, so a setting seen after that was read back from
 * storage. The harness is closed after every test, which stops the backend and deletes every
 * storage file.
 */
package uni.UNIBA8A23F

import io.dcloud.uniapp.vue.VNode
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import standin.phone.Phone

class GameSettingsPageTest {
    /**
     * JUnit 5 builds a new instance for each test method, so every test gets its own backend and
     * storage directory.
     */
    private val h = Harness()

    @AfterEach
    fun close() = h.close()

    /**
     * With no argument a new phone is started first; the phone itself is returned so gestures can
     * chain on it.
     */
    private fun open(p: Phone = h.phone()) = p.also { it.run("open /pages/game/settings") }

    private fun previewStyle(p: Phone): Any? {
        // Depth-first in child order, skipping children that are not VNodes; the first match wins.
        fun find(n: VNode): VNode? = if (n.cls == "preview-text") n else n.children.filterIsInstance<VNode>().firstNotNullOfOrNull { find(it) }
        // Either !! fails the test when nothing is rendered or no preview node exists.
        return find(p.render()!!)!!.props["style"]
    }

    /**
     * Each text must appear in quotes, so it matches a whole rendered string; the screen dump is
     * the failure message.
     */
    private fun has(s: String, vararg texts: String) = assertTrue(texts.all { s.contains("\"$it\"") }, s)

    @Test
    fun themeAndLanguageReachOtherPagesAndBackReturns() {
        val p = open()
        p.run("tap theme-row", "tap selector-option#2")
        val s = p.run("tap locale-row", "tap selector-option#2")
        has(s, "Dark", "English", "Game settings")
        assertTrue(s.contains("game-settings-page.dark"))
        // Going back lands on the login page, which must also show the dark theme and the English
        // text.
        val login = p.run("tap nav-back")
        has(login, "Sign in")
        assertTrue(login.contains("auth-login-page.dark"))
        // Both survive a restart.
        themeState.mode = "light"
        val again = h.phone().screen()
        assertTrue(again.contains("auth-login-page.dark") && again.contains("\"Sign in\""))
    }

    @Test
    fun streamingToggleIsKept() {
        has(open().run("tap streaming-row"), "关闭")
        // This new phone starts from the stored off state, so the tap turns streaming back on.
        has(open().run("tap streaming-row"), "开启")
        assertEquals(true, h.phone().storage.get(STREAMING_KEY))
    }

    @Test
    fun fontSizeAndFamilyFromTheSelector() {
        val p = open()
        has(p.run("tap font-size-row"), "正文字号")
        p.run("tap selector-option#3", "tap font-family-row", "tap selector-option#2")
        assertEquals(mapOf("fontFamily" to "serif", "fontSize" to "18px"), previewStyle(p))
        // Closing the popup keeps the value.
        val s = p.run("tap font-size-row", "tap selector-mask")
        has(s, "大 (18)", "衬线体")
        assertFalse(s.contains("selector-mask"))
        has(open(h.phone()).screen(), "大 (18)", "衬线体")
    }

    @Test
    fun narrativePersonIsKept() {
        has(open().run("tap person-row", "tap selector-option#3"), "第三人称（他/她）")
        has(open(h.phone()).screen(), "第三人称（他/她）")
    }

    @Test
    fun resetRestoresStreamingAndFontsOnly() {
        val p = open()
        // Changes all four settings; narrative person is set to the first option.
        p.run("tap streaming-row", "tap font-size-row", "tap selector-option#1", "tap font-family-row", "tap selector-option#3", "tap person-row", "tap selector-option#1")
        // Streaming and both fonts go back to their defaults, but person keeps first-person rather
        // than the second-person default seen in the next test.
        has(p.run("tap reset-btn"), "开启", "标准 (16)", "默认字体", "第一人称（我）")
        assertEquals(mapOf("fontFamily" to "sans-serif", "fontSize" to "16px"), previewStyle(p))
        assertEquals("已恢复默认设置", p.toasts.last())
    }

    @Test
    fun unknownStoredValuesReadAsDefaults() {
        val p = h.phone()
        // Each stored value is of the wrong type or not an offered choice: the text "no", the size
        // 17, "comic" and "fourth".
        mapOf(STREAMING_KEY to "no", STORY_FONT_SIZE_KEY to 17, STORY_FONT_FAMILY_KEY to "comic", NARRATIVE_PERSON_KEY to "fourth").forEach { (k, v) -> p.storage.set(k, v) }
        has(open(p).screen(), "开启", "标准 (16)", "默认字体", "第二人称（你）")
        // The text "20" is read as the 20 size, so size is matched by value even when stored as a
        // string.
        p.storage.set(STORY_FONT_SIZE_KEY, "20")
        has(open(p).screen(), "特大 (20)")
    }
}
