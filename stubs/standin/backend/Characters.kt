// Character part of the backend stand-in: AI background options for a world and a character's AI
// start-up, both made from the request (no model behind them).
package standin.backend

fun Backend.characterRoutes(c: Call): Reply? = when (c.method + " " + c.path) {
    "POST /api/ai/tools/startup-backgrounds" -> startupBackgrounds(c)
    "POST /api/characters/startup" -> startup(c)
    else -> null
}

@Suppress("UNCHECKED_CAST")
private fun Call.map(key: String): Map<String, Any?> = body[key] as? Map<String, Any?> ?: emptyMap()
private fun Map<String, Any?>.text(key: String): String = this[key]?.toString()?.trim() ?: ""
private fun Map<String, Any?>.int(key: String, fallback: Int): Int = this[key]?.toString()?.toDoubleOrNull()?.toInt() ?: fallback

/** Three origins in the world, each tied to one of its tags (or its category). */
private fun Backend.startupBackgrounds(c: Call): Reply {
    userFor(c.token) ?: return fail(401, "未登录")
    val world = c.map("world_setting")
    val name = world.text("name")
    if (name == "") return fail(400, "缺少世界设定")
    val themes = ((world["tags"] as? List<*>).orEmpty().map { it.toString() } + world.text("category")).filter { it != "" }.ifEmpty { listOf(name) }
    val options = listOf("寒门子弟" to "出身寒微", "世家遗孤" to "身为没落世家的遗孤", "异乡来客" to "从远方而来").mapIndexed { i, (title, intro) ->
        mapOf("title" to title, "background" to "你在${name}$intro，与「${themes[i % themes.size]}」有缘。${world.text("description")}")
    }
    return ok(mapOf("startup_options" to options, "ai_generated" to true, "provider_id" to c.body["provider_id"]))
}

private fun command(action: String, path: String, value: Any?) = mapOf("action" to action, "path" to path, "value" to value)

/** The character, its opening state, NPCs and commands; a request id already answered gets the same start-up. */
private fun Backend.startup(c: Call): Reply {
    val user = userFor(c.token) ?: return fail(401, "未登录")
    val name = c.str("name")
    if (name == "") return fail(400, "角色名不能为空")
    val world = c.map("world_setting")
    val worldName = world.text("name")
    val schema = (world["attribute_schema"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
    if (schema.isEmpty()) return fail(422, "startup schema missing: 世界「$worldName」缺少属性结构 (attribute_schema)")
    val requestId = c.str("request_id")
    val attrs = c.map("base_attributes")
    val luck = attrs.int("luck", 5)
    val charm = attrs.int("charm", 5)
    val physique = attrs.int("physique", 5)
    val intelligence = attrs.int("intelligence", 5)
    val choice = c.map("startup_choice")
    val gender = c.str("gender")
    val race = c.str("race")
    val age = c.body.int("start_age", 16)
    val place = worldName + "·" + choice.text("title").ifEmpty { "起点" }
    val worldAttrs = schema.associate {
        it["key"].toString() to when (it["type"]) { "number" -> (physique + intelligence) * 5; "boolean" -> false; else -> "初入$worldName" }
    }
    val npcs = listOf(
        mapOf("名称" to "${worldName}向导", "身份" to "引路人", "好感度" to 10 + charm * 3, "描述" to "愿意为${name}指路"),
        mapOf("名称" to "神秘的${race.ifEmpty { "旅人" }}", "身份" to "竞争者", "好感度" to charm - 10, "描述" to "与${name}所求相同"),
    )
    synchronized(lock) {
        if (requestId != "") startups[user.id to requestId]?.let { return ok(it) }
        val character = mapOf("id" to nextCharacterId++, "name" to name, "gender" to gender, "race" to race, "age" to age,
            "world_id" to world.int("id", 0))
        val state = mapOf(
            "游戏时间" to mapOf("年" to 1, "月" to 1 + age % 12, "日" to 1, "时" to 8),
            "基础信息" to mapOf("姓名" to name, "性别" to gender, "种族" to race, "年龄" to age, "身份" to choice.text("title"), "背景" to choice.text("background")),
            "世界属性" to worldAttrs,
            "状态效果" to listOf(mapOf("名称" to "初来乍到", "描述" to "人生地不熟", "剩余回合" to 3)),
            "背包" to mapOf("货币" to mapOf("铜钱" to luck * 10), "物品" to listOf(mapOf("名称" to "行囊", "数量" to 1), mapOf("名称" to "干粮", "数量" to physique))),
            "地图" to mapOf("当前位置" to place, "地点" to listOf(mapOf("名称" to place, "x" to 0, "y" to 0), mapOf("名称" to "${worldName}·集市", "x" to 3, "y" to 1))),
        )
        val guide = npcs[0]["名称"]
        val reply = mapOf(
            "request_id" to requestId, "character" to character, "game_state" to state, "npcs" to npcs,
            "commands" to listOf(command("set", "基础信息.姓名", name), command("set", "基础信息.年龄", age), command("set", "地图.当前位置", place), command("add", "背包.物品", "行囊"), command("add", "NPC", guide)),
            "narrative" to "$name，${age}岁的$race$gender。${choice.text("background")}\n你在「$place」睁开双眼，${guide}正朝你走来。",
            "options" to listOf("向${guide}打招呼", "四处看看", "清点随身物品"),
        )
        if (requestId != "") startups[user.id to requestId] = reply
        return ok(reply)
    }
}
