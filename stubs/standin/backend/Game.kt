// The game part of the backend stand-in: memory summaries and text embeddings.
package standin.backend

/** The tokens of a text: lower-case words of letters and digits, and each pair of adjacent CJK characters. */
fun tokens(text: String): List<String> {
    val out = ArrayList<String>()
    Regex("[\\p{L}\\p{N}]+").findAll(text.lowercase()).forEach { m ->
        val w = m.value
        if (w.any { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }) {
            if (w.length == 1) out.add(w) else for (i in 0 until w.length - 1) out.add(w.substring(i, i + 2))
        } else out.add(w)
    }
    return out
}

/** A hashed bag of words: each token counts in one of 64 slots; the vector has length 1 (or is all zeros). */
fun embed(text: String): List<Double> {
    val v = DoubleArray(64)
    for (t in tokens(text)) v[Math.floorMod(t.hashCode(), 64)] += 1.0
    val norm = Math.sqrt(v.sumOf { it * it })
    return v.map { if (norm > 0) Math.round(it / norm * 1e6) / 1e6 else 0.0 }
}

fun Backend.gameRoutes(c: Call): Reply? = when (c.method + " " + c.path) {
    "POST /api/game/embedding" -> {
        val texts = c.body["texts"] as? List<*>
        if (texts == null || texts.isEmpty()) fail(400, "texts 不能为空") else ok(mapOf("vectors" to texts.map { embed(it?.toString() ?: "") }))
    }
    "POST /api/game/summary" -> {
        val lines = (c.body["lines"] as? List<*>)?.map { it.toString().trim() }?.filter { it.isNotEmpty() }.orEmpty()
        if (lines.isEmpty()) fail(400, "lines 不能为空")
        else ok(mapOf("summary" to (c.str("subject").let { if (it != "") "$it：" else "" }) + "（" + lines.size + " 回合）" +
            lines.joinToString("；") { it.take(40) }))
    }
    else -> null
}
