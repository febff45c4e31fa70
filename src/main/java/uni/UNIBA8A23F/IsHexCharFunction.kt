/*
 * Wraps gen_isHexChar_fn as a String-to-Boolean predicate object.
 */
package uni.UNIBA8A23F

open class IsHexCharFunction: (String) -> Boolean {
    override fun invoke(ch: String): Boolean {
        return gen_isHexChar_fn(ch)
    }
}
