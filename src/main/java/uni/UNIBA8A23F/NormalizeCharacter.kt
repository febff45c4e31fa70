/*
 * One-argument function object returning whatever GenPagesCharacterCreate.genNormalizeCharacterFn
 * gives for row; both row and result are nullable.
 */
package uni.UNIBA8A23F

open class NormalizeCharacter () : ((Any?) -> Any?) {
    override fun invoke(row: Any?): Any? {
        return GenPagesCharacterCreate.genNormalizeCharacterFn(row)
    }
}
