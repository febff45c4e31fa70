/*
 * Tests for the workshop detail page. They cover showing a world from the backend or from its
 * cached record, rating, subscribing, and the create-character button. Rating and subscribing need
 * a signed-up account. The tests check toasts, rendered text, navigation records, emitted events
 * and the backend's stored ratings. Cached records in phone storage let the page render even after
 * the backend is stopped.
 */
package uni.UNIBA8A23F

import io.dcloud.uts.UTSJSONObject
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import standin.phone.Phone

class DetailPageTest {
    private val h = Harness()

    @AfterEach
    fun close() = h.close()

    /** A phone signed up as a new account (the first one gets id 1, the private world's creator). */
    private fun signedIn(phone: String = "13812345678"): Phone = h.phone().also { signUp(it, phone) }

    @Test
    fun showsTheWorldAndItsCachedRecordAtOnce() {
        val p = h.phone()
        val screen = p.run("open /pages/workshop/detail?id=3")
        for (text in listOf("\"迷雾小镇\"", "cover-category \"悬疑\"", "\"4\"", "\"(3)\"", "\"210\"", "\"现代悬疑\"", "\"精神稳定度\"", "tag-text \"推理\"", "section-body \"你是「迷雾小镇」"))
            assertTrue(screen.contains(text), text)
        // With the backend stopped, the world still shows from its cache. The world_id query name
        // is accepted as well as id.
        h.backend.stop()
        assertTrue(p.run("back", "open /pages/workshop/detail?world_id=3").contains("\"迷雾小镇\""))
        // A non-numeric id is refused with a toast.
        p.run("open /pages/workshop/detail?id=abc")
        assertEquals("世界ID无效", p.toasts.last())
    }

    @Test
    fun ratingLightsStarsAndAnnouncesTheNewAverage() {
        val p = signedIn()
        val events = ArrayList<Any?>()
        // Collects every payload emitted under this event name.
        p.on("workshop_world_rated") { e: Any? -> events.add(e) }
        var screen = p.run("open /pages/workshop/detail?id=3", "tap rate-star#5")
        assertEquals(5, Regex("rate-star-text.active").findAll(screen).count())
        // World 3 starts at an average of 4 from 3 ratings. Adding 5 gives (12 + 5) / 4 = 4.25.
        assertTrue(screen.contains("评分成功，当前均分 4.25"), screen)
        val e = events.single() as UTSJSONObject
        assertEquals(listOf<Any?>(3, 4.25, 4, 5), listOf("id", "rating", "rating_count", "my_rating").map { e[it] })
        // A second rating replaces this user's first one, so the count stays 4: (12 + 1) / 4 =
        // 3.25.
        screen = p.run("tap rate-star#1")
        assertEquals(1, Regex("rate-star-text.active").findAll(screen).count())
        assertTrue(screen.contains("评分已更新为 1 分，当前均分 3.25"), screen)
        // Opened again, the saved score pre-lights the stars.
        assertTrue(p.run("back", "open /pages/workshop/detail?id=3").contains("你已评 1 分，可再次修改"))
    }

    @Test
    fun ratingSignedOutSendsToSignInAndSendsNothing() {
        val p = h.phone()
        // Rating while signed out goes to the login page, and the backend records no rating.
        p.run("open /pages/workshop/detail?id=3", "tap rate-star#4")
        assertEquals("pages/auth/login", p.currentPath)
        assertTrue(h.backend.worldRatings.isEmpty())
    }

    @Test
    fun subscribeRules() {
        val p = signedIn()
        assertTrue(p.run("open /pages/workshop/detail?id=4", "tap bottom-btn-sub").contains("\"取消订阅\""))
        assertEquals("已订阅世界", p.toasts.last())
        assertTrue(p.run("tap bottom-btn-sub").contains("\"订阅世界\""))
        assertEquals("已取消订阅", p.toasts.last())
        // Official world 1 stays subscribed, and tapping only shows the toast.
        assertTrue(p.run("open /pages/workshop/detail?id=1", "tap bottom-btn-sub").contains("\"取消订阅\""))
        assertEquals("官方世界默认订阅", p.toasts.last())
        // The private world 5 cannot be unsubscribed.
        p.run("open /pages/workshop/detail?id=5", "tap bottom-btn-sub")
        assertEquals("私人世界默认订阅，无法取消", p.toasts.last())
        p.run("open /pages/workshop/detail?id=4", "tap bottom-btn-sub")
        // Kept across a restart.
        assertTrue(h.phone().run("open /pages/workshop/detail?id=4").contains("\"取消订阅\""))
    }

    @Test
    fun createCharacterRequestsTheCreatePage() {
        val p = signedIn()
        p.run("open /pages/workshop/detail?id=2", "tap bottom-btn")
        assertTrue(p.navigations.any { it.startsWith("navigateTo /pages/character/create?world_id=2 ") })
    }

    @Test
    fun cachedRecordsOfOtherShapesAreNormalized() {
        val p = h.phone()
        h.backend.stop()
        // The cache key is workshop_detail_cache_ plus the id. This record nests the world under
        // data.item and holds rating "4.5 stars" and count "12" as strings; the page reads 4.5 and
        // 12. The category comes from payload.sub_category, and tags are trimmed with the empty
        // one dropped.
        p.storage.set("workshop_detail_cache_7", io.dcloud.uts.JSON.parse("{\"code\":0,\"data\":{\"item\":{\"id\":7,\"title\":\"雾港\",\"rating\":\"4.5 stars\",\"rating_count\":\"12\",\"payload\":{\"sub_category\":\"航海\",\"tags\":[\" 海 \",\"\",\"船\"]}}}}"))
        val screen = p.run("open /pages/workshop/detail?id=7")
        for (text in listOf("world-name \"雾港\"", "cover-category \"航海\"", "\"4.5\"", "\"(12)\"", "tag-text \"海\"", "tag-text \"船\""))
            assertTrue(screen.contains(text), text)
        // A cache stored as a JSON string under world is also read. A rating of 0 is shown as 暂无.
        p.storage.set("workshop_detail_cache_8", "{\"world\":{\"id\":8,\"name\":\"无评分\",\"rating\":0}}")
        assertTrue(p.run("open /pages/workshop/detail?id=8").contains("\"暂无\""))
    }
}
