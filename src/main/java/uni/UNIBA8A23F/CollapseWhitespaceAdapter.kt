/*
 * Stateless function that forwards text to GenPagesGamePlay and returns its string.
 */
package uni.UNIBA8A23F

object CollapseWhitespaceAdapter : (String) -> String {
    override fun invoke(text: String): String = GenPagesGamePlay.setupLambda101GenCollapseWhitespaceFn(text)
}
