/*
 * Tests for the workshop browse page. Each test drives a Harness phone with gesture commands and
 * reads the rendered screen as text. It then extracts world names by class to check the order of
 * the full list and the featured list. Subscribing and rating are done on the detail page, and the
 * test goes back to the browse page to see both lists reordered. So these tests depend on the
 * detail page writing state that the browse page reads again on return.
 */
package uni.UNIBA8A23F

import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BrowsePageTest {
    /**
     * A fresh Harness for each test instance, released by close after every test.
     */
    private val h = Harness()

    @AfterEach
    fun close() = h.close()

    /**
     * Matches screen lines such as text.world-name "迷雾小镇" and keeps the quoted part. The dot
     * before the class matches any character, and the greedy group runs to the last quote on a
     * line, so this relies on one name per line.
     */
    private fun names(screen: String, cls: String) = Regex("text.$cls \"(.*)\"").findAll(screen).map { it.groupValues[1] }.toList()

    @Test
    fun featuredAndFullListSubscribedAndOfficialFirst() {
        val p = h.phone()
        val screen = p.run("open /pages/workshop/browse")
        // The private world shows to its creator only.
        assertEquals(listOf("青云仙途", "霓虹深渊", "迷雾小镇", "龙骨荒原"), names(screen, "world-name"))
        assertEquals(listOf("青云仙途", "霓虹深渊", "迷雾小镇"), names(screen, "featured-name"))
        // Subscribing on the detail page moves the world up to the official ones, above a better-downloaded one.
        val after = p.run("tap world-item#4", "tap bottom-btn-sub", "back")
        assertEquals(listOf("青云仙途", "霓虹深渊", "龙骨荒原", "迷雾小镇"), names(after, "world-name"))
        assertTrue(after.contains("text.world-badge \"已订阅\""))
    }

    @Test
    fun tappingAWorldOpensItsDetail() {
        val p = h.phone()
        val screen = p.run("open /pages/workshop/browse", "tap featured-item#2")
        assertEquals("pages/workshop/detail", p.currentPath)
        assertTrue(screen.contains("world-name \"霓虹深渊\""))
    }

    @Test
    fun ratingOnTheDetailPageUpdatesBothLists() {
        val p = h.phone()
        signUp(p, "13812345678")
        val screen = p.run("open /pages/workshop/browse", "tap world-item#4", "tap rate-star#5", "back")
        // The rating line reads as average 5 from one rating, with 75 downloads.
        assertTrue(screen.contains("text.world-rating \"5 (1) · 下载 75\""), screen)
        // Now the best rated, it leads the featured worlds.
        assertEquals(listOf("龙骨荒原", "青云仙途", "霓虹深渊"), names(screen, "featured-name"))
    }

    @Test
    fun equalRatingsFeatureTheMoreDownloadedWorld() {
        val p = h.phone()
        signUp(p, "13812345678")
        // 龙骨荒原, subscribed and rated 4, ties 迷雾小镇 (4 from 3 ratings) and comes first in the list
        // (the creator also sees the private world, last),
        // but 迷雾小镇 has more downloads.
        val screen = p.run("open /pages/workshop/browse", "tap world-item#4", "tap bottom-btn-sub", "tap rate-star#4", "back")
        // The signed-up account is the private world's creator, so 我的小世界 appears at the end of the
        // full list. The featured list stays at three.
        assertEquals(listOf("青云仙途", "霓虹深渊", "龙骨荒原", "迷雾小镇", "我的小世界"), names(screen, "world-name"))
        assertEquals(listOf("青云仙途", "霓虹深渊", "迷雾小镇"), names(screen, "featured-name"))
    }
}
