// Seed worlds and the workshop part of the backend stand-in: world list, detail and rating.
package standin.backend

/** A few worlds to browse: two official, two from the community, one private to the first account. */
val seedWorlds: List<Map<String, Any?>> = listOf(
    world(1, "青云仙途", "修仙", "一个灵气复苏的修仙世界，宗门林立，凡人亦可问道长生。", "仙侠", true, 46.0, 10, 1280,
        listOf("修仙", "宗门", "东方"), listOf(attr("灵根", "string", "修炼资质"), attr("境界", "string", "当前修为境界"))),
    world(2, "霓虹深渊", "科幻", "2099 年的超级都市，义体改造与企业战争无处不在。", "赛博朋克", true, 42.0, 10, 960,
        listOf("赛博朋克", "都市"), listOf(attr("义体等级", "number", "身体改造程度"))),
    world(3, "迷雾小镇", "悬疑", "一座终年被雾笼罩的海边小镇，失踪案接连发生。", "现代悬疑", false, 12.0, 3, 210,
        listOf("悬疑", "推理"), listOf(attr("理智", "number", "精神稳定度"))),
    world(4, "龙骨荒原", "奇幻", "巨龙骸骨遍布的荒原，佣兵与商队在此讨生活。", "西幻", false, 0.0, 0, 75,
        listOf("奇幻", "冒险"), listOf()),
    world(5, "我的小世界", "日常", "只属于创作者自己的私人世界。", "日常", false, 0.0, 0, 1,
        listOf("私人"), listOf()) + mapOf("is_private" to true, "creator_user_id" to 1),
)

private fun attr(key: String, type: String, description: String) = mapOf("key" to key, "type" to type, "description" to description)

private fun world(id: Int, name: String, category: String, description: String, type: String, official: Boolean, ratingSum: Double, ratingCount: Int,
                  downloads: Int, tags: List<String>, schema: List<Any?>): Map<String, Any?> = linkedMapOf(
    "id" to id, "name" to name, "description" to description, "category" to category, "world_type" to type,
    "rule_prompt" to "你是「$name」的游戏主持人。$description", "attribute_schema" to schema, "author" to if (official) "官方" else "社区作者",
    "cover_image" to "", "download_count" to downloads, "rating_sum" to ratingSum, "rating_count" to ratingCount, "tags" to tags,
    "is_official" to official, "is_private" to false, "creator_user_id" to 0, "created_at" to "2026-01-0${id}T08:00:00Z",
)

/** The world as the app sees it: the seed ratings plus every user's, averaged; my_rating is the caller's. */
fun Backend.worldJson(w: Map<String, Any?>, userId: Int?): Map<String, Any?> = synchronized(lock) {
    val id = w["id"] as Int
    val scores = worldRatings.filterKeys { it.first == id }
    val count = (w["rating_count"] as Int) + scores.size
    val sum = (w["rating_sum"] as Double) + scores.values.sum()
    w - "rating_sum" + mapOf("rating" to if (count == 0) 0 else Math.round(sum / count * 100) / 100.0,
        "rating_count" to count, "my_rating" to (userId?.let { worldRatings[id to it] } ?: 0))
}

fun Backend.worldRoutes(c: Call): Reply? {
    if (c.method == "GET" && c.path == "/api/worlds") return listWorlds(c)
    val m = Regex("^/api/worlds/(\\d+)(/rate)?$").find(c.path) ?: return null
    val w = seedWorlds.firstOrNull { it["id"] == m.groupValues[1].toInt() } ?: return fail(404, "世界不存在")
    val user = userFor(c.token)
    if (m.groupValues[2] == "") return if (c.method == "GET") ok(worldJson(w, user?.id)) else null
    if (c.method != "POST") return null
    if (user == null) return fail(401, "未登录")
    val score = c.body["score"]?.toString()?.toDoubleOrNull()?.toInt() ?: 0
    if (score !in 1..5) return fail(400, "评分需为1到5分")
    synchronized(lock) { worldRatings[(w["id"] as Int) to user.id] = score }
    val json = worldJson(w, user.id)
    return ok(mapOf("rating" to json["rating"], "rating_count" to json["rating_count"], "my_rating" to score))
}

/** GET /api/worlds?page=P&page_size=N: the worlds this user may see (private ones to their creator only), a page at a time. */
fun Backend.listWorlds(c: Call): Reply {
    val q = (c.query ?: "").split('&').filter { it.contains('=') }.associate { it.substringBefore('=') to it.substringAfter('=') }
    val page = maxOf(1, q["page"]?.toIntOrNull() ?: 1)
    val size = (q["page_size"]?.toIntOrNull() ?: 20).coerceIn(1, 100)
    val user = userFor(c.token)
    val visible = seedWorlds.filter { it["is_private"] != true || it["creator_user_id"] == user?.id }
    val items = visible.drop((page - 1) * size).take(size).map { worldJson(it, user?.id) }
    return ok(mapOf("items" to items, "total" to visible.size, "page" to page, "page_size" to size))
}
