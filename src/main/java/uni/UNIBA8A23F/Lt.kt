/*
 * Two-string function object whose result comes entirely from GenPagesCharacterCreate.genLtFn(zh,
 * en).
 */
package uni.UNIBA8A23F

open class Lt () : ((String, String) -> String) {
    override fun invoke(zh: String, en: String): String {
        return GenPagesCharacterCreate.genLtFn(zh, en)
    }
}
