package uni.UNIBA8A23F

/**
 * Stateless singleton exposing gen_replaceAllText_fn as a three-String function taking text, then
 * search term, then replacement.
 */
object ReplaceAllText : Function3<String, String, String, String> {
    override fun invoke(text: String, search: String, replacement: String): String {
        return gen_replaceAllText_fn(text, search, replacement)
    }
}
