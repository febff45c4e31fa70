/*
 * Wraps gen_isLifespanName_fn as a String-to-Boolean predicate object.
 */
package uni.UNIBA8A23F

open class IsLifespanNameFunction: (String) -> Boolean {
    override fun invoke(name: String): Boolean {
        return gen_isLifespanName_fn(name)
    }
}
