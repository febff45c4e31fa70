/*
 * Checks the profile settings page: modal choices for language and theme, local toggles kept in
 * storage, cache size and clearing, the about modal and links to other routes. value() reads a
 * row's displayed value out of the screen dump, and reopening on a new phone shows what was
 * stored.
 */
package uni.UNIBA8A23F

import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import standin.phone.Phone

class ProfileSettingsPageTest {
    private val h = Harness()

    @AfterEach
    fun close() = h.close()

    private fun open(p: Phone = h.phone()) = p.also { it.run("open /pages/profile/settings") }

    /**
     * From the row's own line it skips lines lazily to the first text.row-value and returns its
     * quoted text, so each row yields its own value.
     */
    private fun value(s: String, row: String) = Regex("$row-row\\n(?:.*\\n)*?\\s*text.row-value \"(.*)\"").find(s)!!.groupValues[1]

    @Test
    fun languageAndThemeReachOtherPages() {
        val p = open()
        assertTrue(p.run("tap language-row").contains("modal: 语言 / English"))
        // Confirming the modal switches the language to English.
        assertEquals("English", value(p.run("modal ok"), "language"))
        // Cancelling leaves the theme as Light; confirming switches it to Dark.
        assertEquals("Light", value(p.run("tap theme-row", "modal cancel"), "theme"))
        assertEquals("Dark", value(p.run("tap theme-row", "modal ok"), "theme"))
        val s = p.run("open /pages/game/settings")
        assertTrue(s.contains("game-settings-page.dark") && s.contains("\"Game settings\""))
    }

    @Test
    fun localSettingsAreKeptAcrossRestarts() {
        assertEquals("关", value(open().run("tap vibration-row"), "vibration"))
        val s = open().screen()
        assertEquals("关", value(s, "vibration"))
        assertEquals("开", value(s, "notifications"))
        // A non-Boolean stored value takes the default.
        Phone.current.storage.set("profile_local_settings", mapOf("notifications" to "off", "vibration" to true))
        val t = open().screen()
        // "off" is not a Boolean, so notifications falls back to on, while the stored true keeps
        // vibration on.
        assertEquals(listOf("开", "开"), listOf(value(t, "notifications"), value(t, "vibration")))
    }

    @Test
    fun clearingTheCacheDropsItsSizeAndReloadsSettings() {
        val p = h.phone()
        // 4000 characters make the cache read above 3.9 KB.
        p.storage.set("workshop_detail_cache_7", "x".repeat(4000))
        // Turns notifications off first, so seeing them on after clearing shows the settings were
        // reloaded from defaults.
        val before = value(open(p).run("tap notifications-row"), "cache")
        val s = p.run("tap cache-row")
        assertTrue(before.removeSuffix(" KB").toDouble() > 3.9 && value(s, "cache").removeSuffix(" KB").toDouble() < 0.5)
        assertEquals("开", value(s, "notifications"))
        // Clearing keeps only the backend address key.
        assertEquals(listOf(API_BASE_URL_KEY), p.storage.keys())
    }

    @Test
    fun aboutShowsNameAndVersion() {
        assertTrue(open().run("tap about-row").contains("modal: 关于 / 织界 v1.0.3"))
    }

    @Test
    fun linksRequestTheirRoutes() {
        val p = open()
        p.run("tap agreement-row", "tap privacy-row", "tap game-settings-row")
        // Agreement and privacy fail to open, while game settings opens and becomes the current
        // page.
        assertTrue(p.navigations.containsAll(listOf("navigateTo /pages/profile/user_agreement fail", "navigateTo /pages/profile/privacy_policy fail", "navigateTo /pages/game/settings ok")))
        assertEquals("pages/game/settings", p.currentPath)
    }
}
